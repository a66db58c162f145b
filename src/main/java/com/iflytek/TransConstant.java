/*
 * String constants for translator configuration: parameter names, language-pair type codes and
 * option keys. Each pair code is the source tag followed by the target tag, so CN_EN is "cnen" and
 * its reverse, EN_CN, is "encn".
 */
package com.iflytek;

public class TransConstant {

    public static final String CFG_PATH = "cfg_path";
    public static final String PARAMS = "params";

    /**
     * Five pairs start from cn, and the block below holds their five reverses, so these ten are
     * the only type values defined here.
     */
    public static final String CN_EN = "cnen";
    public static final String CN_JA = "cnja";
    public static final String CN_FR = "cnfr";
    public static final String CN_ES = "cnes";
    public static final String CN_RU = "cnru";

    public static final String EN_CN = "encn";
    public static final String JA_CN = "jacn";
    public static final String FR_CN = "frcn";
    public static final String ES_CN = "escn";
    public static final String RU_CN = "rucn";

    public final static String TYPE = "type";
    public final static String APPID = "appid";

    /**
     * 翻译服务参数
     */
    public static final String KEY_CN_TRAN_LEN = "cn.tran_wide_char";
    public static final String KEY_CN_TRAN_SYM = "cn.tran_wide_sym";
    public static final String KEY_CN_SENT_LEN = "cn.max_sent_len";
    public static final String KEY_EN_SENT_LEN = "en.max_sent_len";

    public static final String KEY_OUT_FMT = "outfmt";
    public static final String KEY_OOV = "oov";
    public static final String KEY_NER_ON = "ner.on";
    public static final String KEY_REGEX_ON = "num_regex_on";

    /**
     * Several values differ from their field names, such as "whole_result" for KEY_RESULT_TYPE and
     * "none_split" for KEY_SPLIT. The string value is what acts as the key, not the field name.
     */
    public static final String KEY_RESULT_TYPE = "whole_result";
    public static final String KEY_ATP_SENT = "atp.sent";
    public static final String KEY_ATP_SIDX = "atp.sidx";

    public static final String KEY_SPLIT = "none_split";
}
