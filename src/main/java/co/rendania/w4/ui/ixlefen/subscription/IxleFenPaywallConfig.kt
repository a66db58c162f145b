/*
 * Supplies the per-tier paywall presentation data: resource ids for backgrounds, icons, titles and
 * buttons, plus the fixed price options each tier offers. Callers go through tierUi. It always
 * builds the Google Play version of a tier with googleTierUi. Only for the WeChat Pay channel does
 * it then rewrite option labels through wechatLabelRes and swap the button and brief text.
 * benefitTitleRes and benefitDescRes hold four capability rows common to all tiers, while each
 * tier carries its own four icons for them. Nothing here holds mutable state, and each tierUi call
 * returns a newly built TierUi.
 */
package co.rendania.w4.ui.ixlefen.subscription

import co.rendania.module_translate.R as CommonR
import com.rendania.upup.comm.R as AppResources
import com.rendania.upup.comm.model.subscription.SubscriptionChannel

object IxleFenPaywallConfig {

    /**
     * Passed as the PRO tier's titleFormatArg and used nowhere else in this object.
     */
    const val DEFAULT_PRO_MINUTES = 300
    /**
     * Used twice for REFILL: as its titleFormatArg and as the validMinutes of its single
     * refill_600 option. Changing it updates both, but not the option id or the label string.
     */
    const val DEFAULT_REFILL_MINUTES = 600

    /**
     * Immutable description of one tier's paywall card. The colour fields are packed ARGB ints,
     * and titleFormatArg is null only for UNLIMITED. In every tier built here, benefitIconRes and
     * aiPackIconRes each hold four entries, and benefitIconRes follows the same duplex, listen,
     * call, av order as benefitDescRes.
     */
    data class TierUi(
        val tier: IxleFenPaywallTier,
        val cardBgRes: Int,
        val topBgRes: Int,
        val headerIconRes: Int,
        val titleRes: Int,
        val titleFormatArg: Int? = null,
        val titleStarColor: Int,
        val titleGradientStart: Int,
        val benefitIconRes: List<Int>,
        val aiPackIconRes: List<Int>,
        val priceOptions: List<IxleFenPriceOption>,
        val purchaseButtonRes: Int,
        val briefRes: Int,
        val isSubscription: Boolean,
    )

    /** 4 条能力标题 */
    val benefitTitleRes: List<Int> = listOf(
        AppResources.string.home_mode_face_to_face,
        AppResources.string.home_mode_live_listening,
        AppResources.string.home_card_call_translate,
        AppResources.string.w4plus_paywall_v2_benefit_av_title,
    )

    /** 4 条能力描述 */
    val benefitDescRes: List<Int> = listOf(
        AppResources.string.w4plus_paywall_v2_benefit_duplex_desc,
        AppResources.string.w4plus_paywall_v2_benefit_listen_desc,
        AppResources.string.w4plus_paywall_v2_benefit_call_desc,
        AppResources.string.w4plus_paywall_v2_benefit_av_desc,
    )

    /**
     * Returns the tier's config adjusted for the payment channel. Example: tierUi(PRO, WECHAT_PAY)
     * starts from the Google Play PRO card and relabels pro_monthly and pro_yearly. It also sets
     * the buy button and the no-refund brief, while prices stay ¥88 and ¥398.
     */
    fun tierUi(
        tier: IxleFenPaywallTier,
        channel: SubscriptionChannel = SubscriptionChannel.GOOGLE_PLAY,
    ): TierUi {
        /**
         * googleTierUi constructs a new TierUi on each call, so the copy below never alters an
         * instance another caller holds.
         */
        val base = googleTierUi(tier)
        /**
         * Any channel other than WECHAT_PAY, including the default GOOGLE_PLAY, gets the Google
         * Play config unchanged.
         */
        if (channel != SubscriptionChannel.WECHAT_PAY) return base
        /**
         * Only labels, button and brief change; ids, prices, icons, colours and isSubscription
         * stay as built. REFILL already uses ixlefen_subscribe_page_buy_btn and its option has no
         * WeChat label, so for REFILL only the brief differs.
         */
        return base.copy(
            priceOptions = base.priceOptions.map { option ->
                option.copy(labelRes = wechatLabelRes(option.id, option.labelRes))
            },
            purchaseButtonRes = AppResources.string.ixlefen_subscribe_page_buy_btn,
            briefRes = AppResources.string.ixlefen_paywall_brief_wechat_no_refund,
        )
    }

    /**
     * Maps option ids to WeChat labels, and any other id, such as refill_600, gets back fallback,
     * the option's existing label. The ids must match the strings in googleTierUi exactly, or the
     * option silently keeps its Google Play label.
     */
    private fun wechatLabelRes(optionId: String, fallback: Int): Int =
        when (optionId) {
            "unlimited_monthly" ->
                AppResources.string.w4plus_sub_mgr_v2_plan_month_card
            "pro_monthly" ->
                AppResources.string.ixlefen_plan_wc_pro_monthly
            "unlimited_yearly" ->
                AppResources.string.ixlefen_paywall_wc_unlimited_yearly_card
            "pro_yearly" ->
                AppResources.string.ixlefen_plan_wc_pro_yearly
            else -> fallback
        }

    /**
     * This when is the return value and has no else branch, so every IxleFenPaywallTier value
     * needs a branch, and a new tier will not compile until one is added here.
     */
    private fun googleTierUi(tier: IxleFenPaywallTier): TierUi =
        when (tier) {
            // Hex literals like 0xFF6B2D3B exceed Int range, so Kotlin types them as Long, and
            // toInt keeps the 32-bit ARGB pattern. Star colour and gradient start share one value
            // in each tier.
            IxleFenPaywallTier.UNLIMITED -> TierUi(
                tier = tier,
                cardBgRes = CommonR.drawable.ixlefen_paywall_dialog_card_bg_unlimited,
                topBgRes = CommonR.mipmap.ixlefen_paywall_top_background,
                headerIconRes = CommonR.mipmap.ixlefen_pw_header_unlimited,
                titleRes = AppResources.string.ai_feature_benefit_unlimited_duration,
                titleStarColor = 0xFF6B2D3B.toInt(),
                titleGradientStart = 0xFF6B2D3B.toInt(),
                benefitIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_benefit_duplex_unlimited,
                    CommonR.mipmap.ixlefen_pw_benefit_listen_unlimited,
                    CommonR.mipmap.ixlefen_pw_benefit_call_unlimited,
                    CommonR.mipmap.ixlefen_pw_benefit_av_unlimited,
                ),
                aiPackIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_ai_vocab_unlimited,
                    CommonR.mipmap.ixlefen_pw_ai_polish_unlimited,
                    CommonR.mipmap.ixlefen_pw_ai_keypoint_unlimited,
                    CommonR.mipmap.ixlefen_pw_ai_summary_unlimited,
                ),
                priceOptions = listOf(
                    IxleFenPriceOption(
                        id = "unlimited_monthly",
                        labelRes = AppResources.string.w4plus_paywall_v2_plan_label,
                        currentPrice = "¥67",
                    ),
                    IxleFenPriceOption(
                        id = "unlimited_yearly",
                        labelRes = AppResources.string.ixlefen_subscribe_page_plan_unlimited_yearly,
                        currentPrice = "¥642",
                    ),
                ),
                purchaseButtonRes = AppResources.string.w4plus_paywall_v2_subscribe,
                briefRes = AppResources.string.ixlefen_paywall_brief_unlimited,
                isSubscription = true,
            )

            // PRO repeats UNLIMITED's layout with its own assets, a blue colour and
            // DEFAULT_PRO_MINUTES as title argument. Its two option ids are ones wechatLabelRes
            // relabels.
            IxleFenPaywallTier.PRO -> TierUi(
                tier = tier,
                cardBgRes = CommonR.drawable.ixlefen_paywall_dialog_card_bg_pro,
                topBgRes = CommonR.mipmap.ixlefen_paywall_top_background,
                headerIconRes = CommonR.mipmap.ixlefen_pw_header_pro,
                titleRes = AppResources.string.ixlefen_subscribe_page_benefit_pro_title,
                titleFormatArg = DEFAULT_PRO_MINUTES,
                titleStarColor = 0xFF2E48C7.toInt(),
                titleGradientStart = 0xFF2E48C7.toInt(),
                benefitIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_benefit_duplex_pro,
                    CommonR.mipmap.ixlefen_pw_benefit_listen_pro,
                    CommonR.mipmap.ixlefen_pw_benefit_call_pro,
                    CommonR.mipmap.ixlefen_pw_benefit_av_pro,
                ),
                aiPackIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_ai_vocab_pro,
                    CommonR.mipmap.ixlefen_pw_ai_polish_pro,
                    CommonR.mipmap.ixlefen_pw_ai_keypoint_pro,
                    CommonR.mipmap.ixlefen_pw_ai_summary_pro,
                ),
                priceOptions = listOf(
                    IxleFenPriceOption(
                        id = "pro_monthly",
                        labelRes = AppResources.string.ixlefen_subscribe_page_plan_pro_monthly,
                        currentPrice = "¥88",
                    ),
                    IxleFenPriceOption(
                        id = "pro_yearly",
                        labelRes = AppResources.string.ixlefen_subscribe_page_plan_pro_yearly,
                        currentPrice = "¥398",
                    ),
                ),
                purchaseButtonRes = AppResources.string.w4plus_paywall_v2_subscribe,
                briefRes = AppResources.string.ixlefen_paywall_brief_unlimited,
                isSubscription = true,
            )

            // REFILL is the only one-off purchase, with isSubscription false. Its single option is
            // the only one that sets validityRes and validMinutes. Its id refill_600 has no WeChat
            // label, so it keeps the same label on every channel.
            IxleFenPaywallTier.REFILL -> TierUi(
                tier = tier,
                cardBgRes = CommonR.drawable.ixlefen_paywall_dialog_card_bg_refill,
                topBgRes = CommonR.mipmap.ixlefen_paywall_top_background,
                headerIconRes = CommonR.mipmap.ixlefen_pw_header_refill,
                titleRes = AppResources.string.ixlefen_subscribe_page_benefit_booster_title,
                titleFormatArg = DEFAULT_REFILL_MINUTES,
                titleStarColor = 0xFF722900.toInt(),
                titleGradientStart = 0xFF722900.toInt(),
                benefitIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_benefit_duplex_refill,
                    CommonR.mipmap.ixlefen_pw_benefit_listen_refill,
                    CommonR.mipmap.ixlefen_pw_benefit_call_refill,
                    CommonR.mipmap.ixlefen_pw_benefit_av_refill,
                ),
                aiPackIconRes = listOf(
                    CommonR.mipmap.ixlefen_pw_ai_vocab_refill,
                    CommonR.mipmap.ixlefen_pw_ai_polish_refill,
                    CommonR.mipmap.ixlefen_pw_ai_keypoint_refill,
                    CommonR.mipmap.ixlefen_pw_ai_summary_refill,
                ),
                priceOptions = listOf(
                    IxleFenPriceOption(
                        id = "refill_600",
                        labelRes = AppResources.string.ixlefen_subscribe_page_booster_minutes,
                        currentPrice = "¥88",
                        validityRes = AppResources.string.ixlefen_subscribe_page_permanently_valid,
                        validMinutes = DEFAULT_REFILL_MINUTES,
                    ),
                ),
                purchaseButtonRes = AppResources.string.ixlefen_subscribe_page_buy_btn,
                briefRes = AppResources.string.ixlefen_paywall_brief_refill,
                isSubscription = false,
            )
        }
}
