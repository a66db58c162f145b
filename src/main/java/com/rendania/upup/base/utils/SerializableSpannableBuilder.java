/*
 * A SpannableStringBuilder that also declares Serializable, with a fixed serialVersionUID and no
 * behaviour of its own.
 */
package com.rendania.upup.base.utils;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

public final class SerializableSpannableBuilder extends SpannableStringBuilder implements Serializable {
    private static final long serialVersionUID = 4909567650765875771L;
}
