/*
 * Holds ten public nine-byte parameter arrays. Each is built by BleLog.padLeft9 from an empty
 * input, so each is all zeros and is a separate array instance.
 */
package app.ble3;

public abstract class CommandBytes {
    /**
     * Final fixes only the reference, and every reader shares the same instance. Callers must
     * therefore not write into these arrays.
     */
    public static final byte[] paramsA = BleLog.padLeft9(new byte[]{});
    public static final byte[] paramsB = BleLog.padLeft9(new byte[]{});
    public static final byte[] paramsC = BleLog.padLeft9(new byte[]{});
    public static final byte[] paramsD;
    public static final byte[] paramsE;
    public static final byte[] paramsF;
    public static final byte[] paramsG;
    public static final byte[] paramsH;
    public static final byte[] paramsI;
    public static final byte[] paramsJ;

    static {
        BleLog.padLeft9(new byte[]{});
        BleLog.padLeft9(new byte[]{});
        paramsD = BleLog.padLeft9(new byte[]{});
        paramsE = BleLog.padLeft9(new byte[]{});
        paramsF = BleLog.padLeft9(new byte[]{});
        paramsG = BleLog.padLeft9(new byte[]{});
        BleLog.padLeft9(new byte[]{});
        BleLog.padLeft9(new byte[]{});
        BleLog.padLeft9(new byte[]{});
        paramsH = BleLog.padLeft9(new byte[]{});
        paramsI = BleLog.padLeft9(new byte[]{});
        paramsJ = BleLog.padLeft9(new byte[]{});
    }
}
