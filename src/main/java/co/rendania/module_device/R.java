package co.rendania.module_device;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Holds color resource IDs for this module. The fields are not final, so callers read them when
     * they run instead of copying the numbers in. Refer to the fields, never the numbers.
     */
    public static final class color {

        public static int black;

        public static int colorAccent;

        public static int colorPrimary;

        public static int colorPrimaryDark;

        public static int purple_200;

        public static int purple_500;

        public static int purple_700;

        public static int teal_200;

        public static int teal_700;

        public static int white;

        /**
         * Private, so this class cannot be instantiated.
         */
        private color() {
        }

        static {
            color.white = 2131100531;
            color.black = 2131099704;
            color.purple_200 = 2131100475;
            color.purple_500 = 2131100476;
            color.purple_700 = 2131100477;
            color.teal_200 = 2131100495;
            color.teal_700 = 2131100496;
            color.colorPrimary = 2131099741;
            color.colorPrimaryDark = 2131099742;
            color.colorAccent = 2131099736;
        }
    }

    public static final class id {

        /**
         * Both IDs are looked up by the binding classes in this module.
         */
        public static int openPage;

        public static int openTim;

        private id() {
        }

        static {
            id.openPage = 2131363498;
            id.openTim = 2131363499;
        }
    }

    public static final class layout {

        /**
         * Layouts inflated by ActivityDeviceBinding and DeviceFragmentHomeBinding.
         */
        public static int activity_device;

        public static int device_fragment_home;

        private layout() {
        }

        static {
            layout.activity_device = 2131558457;
            layout.device_fragment_home = 2131558603;
        }
    }

    public static final class string {

        /**
         * String resource ID. Read it through this field rather than copying its number.
         */
        public static int device_app_name;

        private string() {
        }

        static {
            string.device_app_name = 2131952000;
        }
    }
}
