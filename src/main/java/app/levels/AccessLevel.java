/*
 * Levels run from 0 to 10, each with an inclusive flag, and covers compares this level with a
 * requested one. Every named constant except MAX is non-inclusive. VALUES holds twelve instances,
 * with level 10 appearing once for each flag.
 */
package app.levels;

public final class AccessLevel {
    public static final AccessLevel NONE;

    public static final AccessLevel WEAK;

    public static final AccessLevel MID;

    public static final AccessLevel STRONG;
    public static final AccessLevel MAX;
    public static final AccessLevel[] VALUES;
    public final int level;
    public final boolean inclusive;

    public AccessLevel(int level, boolean inclusive) {
        this.level = level;
        this.inclusive = inclusive;
    }

    // Lower levels always pass; an equal level passes unless this one is flagged, MAX excepted.
    public final boolean covers(AccessLevel accessLevel) {
        int requestLevel = accessLevel.level;
        // Example: WEAK (2) covers MID (4) because 2 < 4. The inclusive level-3 entry does not
        // cover a level-3 request, but MAX covers MAX because of the identity check.
        return level < requestLevel || (!inclusive || MAX == this) && level == requestLevel;
    }

    static {
        NONE = new AccessLevel(0, false);
        WEAK = new AccessLevel(2, false);
        MID = new AccessLevel(4, false);
        STRONG = new AccessLevel(6, false);
        MAX = new AccessLevel(9, true);
        VALUES = new AccessLevel[]{NONE, new AccessLevel(1, true), WEAK, new AccessLevel(3, true), MID, new AccessLevel(5, true), STRONG, new AccessLevel(7, true), new AccessLevel(8, false), MAX, new AccessLevel(10, false), new AccessLevel(10, true)};
    }
}
