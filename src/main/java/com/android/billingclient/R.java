package com.android.billingclient;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Raw resource IDs; the values must match the app's generated resource table.
     */
    public static final class raw {
        private raw() {}

        public static int com_android_billingclient_heterodyne_info = 2131886096;

        public static int com_android_billingclient_registration_info = 2131886097;
    }
}
