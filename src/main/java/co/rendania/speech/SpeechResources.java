/*
 * Holds integer resource identifiers for this module, grouped by resource kind into nested holder
 * classes: view ids, layouts, a mipmap, raw resources, strings and an XML resource. The outer
 * class and every holder have only a private constructor, so none of them can be instantiated, and
 * the values are reached statically, for example SpeechResources.id.btn_asr. The fields are public
 * static but not final, so they are not compile-time constants: any code can reassign them at run
 * time, and they cannot be used as switch case labels.
 */
package co.rendania.speech;

public final class SpeechResources {
    
    /**
     * The private constructor blocks instantiation; the class only serves as a namespace for the
     * nested holders.
     */
    private SpeechResources() {}
    
    /**
     * View identifiers, named with prefixes such as btn_, et_, spin_, sw_ and txt_; each value is
     * distinct from the others in this holder.
     */
    public static final class id {
        
        public static int btn_asr = 2131361992;
        public static int btn_asr_dir = 2131361993;
        public static int btn_asr_file = 2131361994;
        public static int btn_asr_file_t1 = 2131361995;
        public static int btn_asr_mutil_channel = 2131361996;
        public static int btn_asr_novad = 2131361997;
        public static int btn_asr_pick1 = 2131361998;
        public static int btn_asr_pick2 = 2131361999;
        public static int btn_asr_t1 = 2131362000;
        public static int btn_custom_mt = 2131362012;
        public static int btn_mt = 2131362028;
        public static int btn_mt_offline = 2131362029;
        public static int btn_offline_tryauth = 2131362032;
        public static int btn_play = 2131362034;
        public static int btn_switch_offline_tts = 2131362049;
        public static int btn_switch_voicename = 2131362050;
        public static int btn_test = 2131362051;
        public static int btn_test_alltask = 2131362052;
        public static int btn_test_audiofile_remix = 2131362053;
        public static int btn_test_punctuation_segmentation = 2131362054;
        public static int btn_toggle_offline = 2131362057;
        public static int btn_tts = 2131362058;
        public static int btn_update_host = 2131362059;
        public static int btn_vad_file = 2131362062;
        public static int et_engine = 2131362394;
        public static int et_host = 2131362396;
        public static int et_langcode = 2131362398;
        public static int et_langcode_other = 2131362399;
        public static int et_sample_text = 2131362405;
        public static int et_type = 2131362410;
        public static int img_loading = 2131362575;
        public static int layout_langcode_other = 2131362990;
        public static int layout_setting = 2131362994;
        public static int list_msg = 2131363017;
        public static int sb_volume = 2131363730;
        public static int spin_engine = 2131363818;
        public static int spin_host = 2131363819;
        public static int spin_langcode = 2131363820;
        public static int spin_langcode_other = 2131363821;
        public static int spin_type = 2131363822;
        public static int sw_opus = 2131363866;
        public static int txt_log = 2131364715;
        public static int txt_name = 2131364718;
        public static int txt_setting = 2131364720;
        public static int txt_tip = 2131364721;

        /**
         * Keeps the holder from being instantiated, as in the other nested classes.
         */
        private id() {}
    }
    
    /**
     * Layout identifiers, looked up by field name like the other holders.
     */
    public static final class layout {
        
        public static int tmkengine_adapter_msg = 2131559050;
        public static int tmkengine_sample_activity = 2131559051;
        public static int translate_sample_activity = 2131559075;

        private layout() {}
    }
    
    /**
     * Holds a single mipmap identifier.
     */
    public static final class mipmap {
        
        public static int logo = 2131755396;

        private mipmap() {}
    }
    
    /**
     * Identifiers for raw resources; the values within this holder are all distinct.
     */
    public static final class raw {
        
        public static int a00_comeon = 2131886080;
        public static int a01_comeontryitagain = 2131886081;
        public static int a02_onemoretime = 2131886082;
        public static int a03_nice = 2131886083;
        public static int a04_perfect = 2131886084;
        public static int b00_speakinmother = 2131886085;
        public static int b01_speakinyourmother = 2131886086;
        public static int b02_taplr = 2131886087;
        public static int b03_listencarefully = 2131886088;
        public static int b04_followme = 2131886089;
        public static int b05_mistakes = 2131886090;
        public static int b07_startnewround = 2131886091;
        public static int c01_copyyourownenglish = 2131886092;
        public static int c02_goodjob = 2131886093;
        public static int c03_taptoexciseagain = 2131886094;
        public static int c04_victory = 2131886095;
        public static int didong = 2131886098;
        public static int mute = 2131886099;

        private raw() {}
    }
    
    /**
     * Identifiers for the two notification string resources.
     */
    public static final class string {
        
        public static int notification_content = 2131952905;
        public static int notification_title = 2131952908;

        private string() {}
    }
    
    /**
     * Identifier for a single XML resource.
     */
    public static final class xml {
        
        public static int network_security_config = 2132148231;

        private xml() {}
    }
}
