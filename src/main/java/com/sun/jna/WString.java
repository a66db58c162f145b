package com.sun.jna;

/**
 * {@link CharSequence} wrapper around a non-null {@link String}.
 */
public final class WString implements CharSequence, Comparable {
    public final String string;

    public WString(String str) {
        if (str == null) {
            // Rejecting null here lets every delegating method use string without checks.
            throw new NullPointerException("String initializer must be non-null");
        }
        this.string = str;
    }

    @Override
    public final char charAt(int i) {
        return this.string.charAt(i);
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares against obj.toString(), so a plain String works too. A null obj throws.
        return this.string.compareTo(obj.toString());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Equal only to another WString with the same text. A String with the same text is not
        // equal, though compareTo gives 0 for it.
        boolean sameType = obj instanceof WString;
        if (sameType) {
            if (this.string.equals(((WString) obj).string)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.string.hashCode();
    }

    @Override
    public final int length() {
        return this.string.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.string.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return this.string;
    }
}
