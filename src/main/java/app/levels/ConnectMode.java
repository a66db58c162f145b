/*
 * Fixed, immutable modes, each with an int level plus enabled and cacheable flags, listed in
 * VALUES by level from 0 to 4. Only DISABLED is not enabled, and only the unnamed level-1 entry is
 * cacheable.
 */
package app.levels;

public final class ConnectMode {
    public static final ConnectMode NONE;

    public static final ConnectMode DISABLED;

    public static final ConnectMode PARTIAL;

    public static final ConnectMode FULL;
    public static final ConnectMode[] VALUES;
    public final int level;
    public final boolean enabled;
    public final boolean cacheable;

    public ConnectMode(int level, boolean enabled, boolean cacheable) {
        this.level = level;
        this.enabled = enabled;
        this.cacheable = cacheable;
    }

    static {
        NONE = new ConnectMode(0, true, false);
        DISABLED = new ConnectMode(2, false, false);
        PARTIAL = new ConnectMode(3, true, false);
        FULL = new ConnectMode(4, true, false);
        VALUES = new ConnectMode[]{NONE, new ConnectMode(1, true, true), DISABLED, PARTIAL, FULL};
    }
}
