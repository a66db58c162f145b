package com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * <p>
 * Defines the possible flags supported through the RFCOMM layer.
 */
public enum Flag {

    /** The checksum flag. */
    CHECKSUM(0x01),

    /** The length extension flag. */
    LENGTH_EXTENSION(0x02);

    /**
     * <p>
     * Allows to get a value configuration corresponding to a set of {@link Flag}.
     *
     * @param flags
     *         The set of flag to use to create the value.
     * @return the corresponding value.
     */
    public static int buildValue(@NonNull final Flag... flags)
    {
        // With no flags passed the value is 0.
        int value = 0;
        for (final Flag flag : flags) {
            // Masks are added, not ORed, so pass each flag at most once. Both flags give 0x01 +
            // 0x02 = 0x03, but CHECKSUM twice gives 0x02, the LENGTH_EXTENSION bit.
            value += flag.mask;
        }
        return value;
    }

    public static int buildValue(final boolean checksum,
                                 final boolean lengthExtension)
    {
        // Results are 0x03 for both, 0x01 for checksum only, 0x02 for length extension only, and 0
        // for neither.
        if (checksum && lengthExtension) {
            return Flag.buildValue(Flag.CHECKSUM, Flag.LENGTH_EXTENSION);
        } else if (checksum) {
            return Flag.buildValue(Flag.CHECKSUM);
        } else if (lengthExtension) {
            return Flag.buildValue(Flag.LENGTH_EXTENSION);
        } else {
            return 0;
        }
    }

    /** The mask of the flag. */
    private final int mask;

    /**
     * <p>
     * Creates a new Flag.
     *
     * @param mask
     *         The flag mask.
     */
    Flag(final int mask)
    {
        this.mask = mask;
    }

    /**
     * <p>
     * Returns whether the flag is raised by the provided configuration value.
     *
     * @param value
     *         The configuration value.
     * @return {@code true} if the flag is enabled.
     */
    public boolean isRaised(final int value)
    {
        // For example, 0x03 raises both flags, and 0x02 raises only LENGTH_EXTENSION.
        return 0 != (value & this.mask);
    }

    /**
     * <p>
     * Gets the mask of the flag.
     *
     * @return The flag mask.
     */
    @VisibleForTesting
    public int getMask()
    {
        return this.mask;
    }
}
