package com.sun.jna;

/**
 * {@link CharSequence} wrapper around a non-null {@link String}.
 */
public final class WString implements CharSequence, Comparable {
    public final String a;

    public WString(String str) {
        if (str == null) {
            // Rejecting null here lets every delegating method use a without checks.
            throw new NullPointerException("String initializer must be non-null");
        }
        this.a = str;
    }

    @Override
    public final char charAt(int i) {
        return this.a.charAt(i);
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares against obj.toString(), so a plain String works too. A null obj throws.
        return this.a.compareTo(obj.toString());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Equal only to another WString with the same text. A String with the same text is not
        // equal, though compareTo gives 0 for it.
        boolean sameType = obj instanceof WString;
        if (sameType) {
            if (this.a.equals(((WString) obj).a)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final int length() {
        return this.a.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.a.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return this.a;
    }
}
