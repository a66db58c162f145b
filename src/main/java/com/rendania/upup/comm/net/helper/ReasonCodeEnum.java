/*
 * Maps each server reason code to a constant that holds that integer and a short English message.
 * The Chinese section comments group the constants: 1001 for login expiry, the 2000s for request
 * input checks, the 3000s for lookups, the 4000s for third-party storage and the 5000s for system
 * errors, though a few constants sit outside their section's range. No code-to-constant method is
 * declared here, so finding a constant from a code means walking values() or getEntries() and
 * comparing getReasonCode(). isNoDataError() picks out the six "no data found" constants by
 * identity.
 */
package com.rendania.upup.comm.net.helper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReasonCodeEnum {

    /**
     * The only constant below 2000, and a separate code from RemotingLoginExpired (5006).
     */
    LoginExpired(1001,"Login Expired."),
    // 入参 2000-3000
    UnCaughtException(2000, "Un Caught Exception."),
    EmailEmpty(2001, "Email empty."),
    PassEmpty(2002, "Pass empty."),
    PassError(2003, "Pass Error."),
    VerifyCodeEmpty(2004, "VerifyCode Empty."),
    VerifyCodeError(2005, "VerifyCode Error."),
    NicknameEmpty(2006, "Nickname Empty."),
    ThirdUniEmpty(2007, "Third Uni Empty."),
    OptTypeEmpty(2008, "OptType Empty."),
    EmailRegistered(2009, "Email Registered."),
    IdEmpty(2010, "Id Empty."),
    AvatarEmpty(2011, "Avatar Empty."),
    TokenEmpty(2012, "Token Empty."),
    TokenExpired(2013, "Token Expired."),
    VerifyCodeExpired(2014, "VerifyCode Expired."),
    VerifyCodeLimit(2015, "VerifyCode Limit."),
    EmailLengthLimit(2016, "Email Length Limit."),
    EmailPassLoginLimit(2017, "Email Pass Login Limit."),
    EmailPassLoginLock(2018, "Email Pass Login Lock."),
    AuthTokenErrorByGoogle(2019, "Auth Token Error By Google."),
    AuthTokenErrorByFacebook(2020, "Auth Token Error By Facebook."),
    AuthTokenErrorByApple(2021, "Auth Token Error By Apple."),
    AuthTokenErrorByWechat(2022, "Auth Token Error By Wechat."),
    ReqErrorFromThird(2023, "Req Error From Third."),
    GenderEmpty(2024, "Gender Empty."),
    GenderError(2025, "Gender Error."),
    UserIdEmpty(2026, "UserId Empty."),
    DepositGoodsIdEmpty(2027, "Deposit Goods Id Empty."),
    DepositGoodsAmountEmpty(2028, "Deposit Goods Amount Empty."),
    FishCardNoEmpty(2029, "Fish Card No Empty."),
    ReceiptEmpty(2030, "Receipt Empty."),
    AvatarFileEmpty(2031, "Avatar File Empty."),
    PkgGoodsIdEmpty(2032, "Pkg Goods Id Empty."),
    FishNotEnough(2033, "Fish Not Enough."),
    PkgCouponIdEmpty(2034, "Pkg Coupon Id/Ids Empty."),
    DepositGoodsQuantityEmpty(2035, "Deposit Goods Quantity Empty."),
    /**
     * No constant uses 2036 through 2040.
     */
    DepositVerifyErrorByApple(2041, "Deposit Verify Error By Apple."),
    DepositVerifyErrorByGoogle(2042, "Deposit Verify Error By Google."),
    DepositVerifyErrorByWechat(2043, "Deposit Verify Error By Wechat."),
    DepositGoodsIdError(2044, "Deposit Goods Id Error."),
    PkgCategoryCodeEmpty(2045, "Pkg Category Code Empty."),
    PkgUserCouponIdHasProblem(2046, "Pkg User Coupon Id Has Problem."),
    ReceiptRepeatDeposit(2047, "Receipt Repeat Deposit."),
    XlsFileEmptyOrNoData(2048, "Xls File Empty Or No Data."),
    DurationPkgIdEmpty(2049, "Duration Pkg Id Empty."),
    ThirdUniActivated(2050, "Third Uni Activated."),
    DepositGoodsMarkEmpty(2051, "Deposit Goods Mark Empty."),
    TransactionIdEmpty(2052, "Transaction Id Empty."),
    PullNewFailed(2053, "Pull New Failed."),
    EmailInvalid(2054, "Email Invalid."),
    LangEmpty(2055, "Lang Empty."),
    ConfigPropsResolveKeyInvalid(2056, "Config Props Resolve Key Invalid."),
    InviteCodeEmpty(2057, "Invite Code Empty."),
    ActivityIdEmpty(2058, "Activity Id  Empty."),
    ActivityReqInvalid(2059, "Activity  Req Invalid."),
    /**
     * 2060 is unused.
     */
    UserIdInvalid(2061, "User Id Invalid."),
    StartTimeEmpty(2062, "Start Time Empty."),
    EndTimeEmpty(2063, "End Time Empty."),
    DurationForbid(2064, "Duration Forbid."),
    DurationUnEnough(2065, "Duration Un Enough."),
    TimesInvalid(2066, "Times Invalid."),
    DurationModCompleted(2067, "Duration Mod Completed."),
    DurationEmpty(2068, "Duration Empty."),
    ModelCountTypeEmpty(2069, "Model Count Type Empty."),
    PaypalTotalEmpty(2070, "PayPal Total Empty."),
    PaypalCurrencyEmpty(2071, "Paypal Currency Empty."),
    OrderNoEmpty(2072, "Order No. Empty."),
    AssociatedEmailEmpty(2073, "Associated Email Empty."),
    TimeCostEmpty(2074, "Time Cost Empty."),
    IdempotentLimit(2075, "Idempotent Limit."),
    InviteCodeError(2076, "Invite Code Error."),
    VersionEmpty(2077, "Version Empty"),
    AlreadyLatestVersion(2078, "Already Latest Version"),
    InvalidAssociatedEmail(2079, "Invalid Associated Email"),
    DepositVerifyErrorByPaypal(2080, "Deposit Verify Error By Paypal"),
    InvalidDepositType(2081, "Invalid Deposit Type"),
    TokenInvalid(2082, "Token Invalid."),
    /**
     * 2083 through 2087 are unused.
     */
    ScoreInvalid(2088, "Score Invalid."),
    FeedbackTopicEmpty(2089, "Feedback Topic Empty."),
    FeedbackLimit(2090, "Feedback Limit."),
    ImImportError(2091, "IM account Import Error."),

    LogoffPassCheckLock(2092, "Logoff Pass Check Lock."),
    LogoffPassCheckLimit(2093, "Logoff Pass Check limit."),

    /**
     * 查询 3000-4000
     */
    NoDataByEmail(3001, "No data found by email."),
    NoDataById(3002, "No data found by id."),
    JsonOptError(3003, "Json opt error."),
    NoDataByThirdUni(3004, "No data found by auth token."),
    /**
     * Shares 3004 with NoDataByThirdUni, so a first-match search over the entries by code stops at
     * NoDataByThirdUni; code that needs this case must compare the constant itself.
     */
    NoDataByMultiCondition(3004, "No data found by multi Condition."),
    NoDataByReceipt(3005, "No data found by Receipt."),
    NoDataByUserId(3006, "No data found by userId."),

    /**
     * 三方服务 4001-5000
     */
    OssFetchTokenError(4001, "Oss Fetch Token Error."),
    OssUploadFileError(4002, "Oss Upload File Error."),

    /**
     * 系统错误 5000-
     */
    EmailSendError(5001, "Email Send Error."),
    /**
     * Declared after EmailSendError, so its ordinal and its position in values() and getEntries()
     * come after 5001 even though its code is 2097.
     */
    ReceiptNonePaid(2097, "Receipt None Paid."),
    ReceiptRefund(2098, "Receipt Has Refund."),
    RemotingLoginExpired(5006, "Remoting Login Expired.");

    /**
     * Built once at class initialisation from values(), giving a Kotlin EnumEntries list in
     * declaration order that getEntries() returns without rebuilding.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int reasonCode;
    @NotNull
    private final String reason;

    /**
     * Stores the code and message as given; nothing checks codes for uniqueness, which is how 3004
     * appears twice.
     */
    ReasonCodeEnum(int reasonCode, String reason) {
        this.reasonCode = reasonCode;
        this.reason = reason;
    }

    /**
     * Kotlin-style entries accessor that returns the shared list, whereas values() builds a new
     * array on each call.
     */
    @NotNull
    public static EnumEntries<ReasonCodeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getReason() {
        return reason;
    }

    public final int getReasonCode() {
        return reasonCode;
    }

    /**
     * Identity checks against the six "No data found" constants, both 3004 entries included.
     * NoDataByReceipt returns true, while JsonOptError (3003) sits in the same range but returns
     * false.
     */
    public final boolean isNoDataError() {
        return this == NoDataByEmail ||
                this == NoDataById ||
                this == NoDataByThirdUni ||
                this == NoDataByMultiCondition ||
                this == NoDataByReceipt ||
                this == NoDataByUserId;
    }
}
