/*
 * Size kinds, each with a default value: EXPECTED defaults to -1 and the other three to 250.
 */
package com.jalrofen.upgrade;

public enum SizeType {

    EXPECTED(-1),

    SET(250),

    AVAILABLE(250),

    DEFAULT(250);

    private static final SizeType[] VALUES = values();

    /**
     * Returns the one cached array, not a fresh copy.
     */
    public static SizeType[] getValues()
    {
        return VALUES;
    }

    private final int defaultSize;

    SizeType(final int defaultSize)
    {
        this.defaultSize = defaultSize;
    }

    public int getDefault()
    {
        return this.defaultSize;
    }
}
