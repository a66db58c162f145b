/*
 * A Gson type token that captures HashMap<String, String> so its generic type is available at
 * runtime.
 */
package com.ft.sdk.garble.bean;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken() {
    }
}
