/*
 * Pairs a raw list of query items with a completion flag.
 */
package app.media;

import java.util.ArrayList;

public final class MediaQueryResult {
    public boolean complete;
    public ArrayList items;
}
