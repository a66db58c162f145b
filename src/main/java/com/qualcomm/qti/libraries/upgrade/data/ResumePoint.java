package com.qualcomm.qti.libraries.upgrade.data;

/**
 * This enumeration is used to know at which point of the protocol the upgrade has to start.
 */
public enum ResumePoint {
    /** If the resume point of the upgrade has to be used */
    START((byte) 0x00),
    /** At the pre validate step of the upgrade process */
    PRE_VALIDATE((byte) 0x01),
    /** At the pre reboot step of the upgrade process */
    PRE_REBOOT((byte) 0x02),
    /** At the post reboot step of the upgrade process */
    POST_REBOOT((byte) 0x03),
    /** At the commit step of the upgrade process*/
    COMMIT((byte) 0x04),
    /** At the post commit step of the upgrade process */
    POST_COMMIT((byte) 0x05);

    private final byte value;

    /**
     * Cached once because values() builds a new array on every call; valueOf(byte) scans this
     * copy.
     */
    private final static ResumePoint[] VALUES = ResumePoint.values();

    /**
     * Constructor of the ResumePoint enum.
     * @param value The value of the Resume Point.
     */
    ResumePoint(byte value) {
        this.value = value;
    }

    /**
     * Returns the ResumePoint enum value associated to the provided byte value.
     * @param value The byte value of the related ResumePoint.
     * @return The ResumePoint enum value associated to the provided byte value.
     */
    public static ResumePoint valueOf(byte value){
        for(ResumePoint enumValue : ResumePoint.VALUES){
            if(enumValue.value == value){
                return enumValue;
            }
        }

        // An unknown byte is reported as START instead of throwing, so callers always get a
        // non-null value.
        return START;
    }
}
