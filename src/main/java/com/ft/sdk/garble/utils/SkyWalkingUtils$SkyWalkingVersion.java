package com.ft.sdk.garble.utils;

/**
 * SkyWalking 版本
 */
public enum SkyWalkingUtils$SkyWalkingVersion {
    /**
     * Declaration order fixes ordinal(); add new versions after V3.
     */
    V2,//SKY v2
    V3//SKY v3
}
