package com.ft.sdk.garble.bean;

import typeinfo.GenericTypeHolder;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, String> in the generic superclass signature, where it survives
 * erasure.
 */
class StringMapTypeToken extends GenericTypeHolder<HashMap<String, String>> {
    public StringMapTypeToken() {
    }
}
