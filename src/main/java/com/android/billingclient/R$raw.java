package com.android.billingclient;

/**
 * Raw resource IDs; the values must match the app's generated resource table.
 */
public final class R$raw {
    private R$raw() {}

    public static int com_android_billingclient_heterodyne_info = 2131886096;

    public static int com_android_billingclient_registration_info = 2131886097;
}
