/*
 * Comparator whose rule is picked by an integer kind: file modification time in either direction,
 * natural order, camera size width, or file name.
 */
package app.sort;

import android.hardware.Camera;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // oldest first
                File leftFile = (File) left;
                File rightFile = (File) right;
                // Files last modified at 100 and 200 give a negative result, so the older one
                // comes first. A missing file reports 0 and sorts first.
                return Long.compare(leftFile.lastModified(), rightFile.lastModified());
            case 1:
                return ((Comparable) left).compareTo((Comparable) right);
            case 2:
                // newest first
                File leftByDate = (File) left;
                File rightByDate = (File) right;
                return Long.compare(rightByDate.lastModified(), leftByDate.lastModified());
            case 3:
                int width = ((Camera.Size) left).width;
                int otherWidth = ((Camera.Size) right).width;
                // Sizes of equal width compare as equal whatever their heights, so a stable sort
                // keeps their input order.
                if (width == otherWidth) {
                    return 0;
                }
                return width > otherWidth ? 1 : -1;
            // Any kind outside 0 to 3 sorts files by name, using case-sensitive String ordering.
            default:
                File leftByName = (File) left;
                File rightByName = (File) right;
                return leftByName.getName().compareTo(rightByName.getName());
        }
    }
}
