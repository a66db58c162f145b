/*
 * Declares sixteen subscription kinds as enum constants, compared by identity, with ordinals
 * following declaration order.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil;

/**
 * Core accessible subscriptions
 */
public enum CoreSubscription {
    CONNECTION,
    FEATURES,
    DEVICE_INFORMATION,
    UPGRADE,
    VOICE_UI,
    ANC,
    AUDIO_CURATION,
    EARBUD,
    HANDOVER,
    TRANSPORT_INFORMATION,
    BLUETOOTH,
    DEBUG,
    MUSIC_PROCESSING,
    EARBUD_FIT,
    HANDSET_SERVICE,
    VOICE_PROCESSING;
}
