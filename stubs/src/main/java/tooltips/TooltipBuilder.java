/* Stand-in for the tooltip library's builder (see TooltipManager): what to say, where. */
package tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TooltipBuilder {
    public final Context context;
    public final View anchorView;
    public final ViewGroup rootView;
    public final String message;
    /** 0 above the anchor, 1 below it, 2 to its left, 3 to its right. */
    public final int position;
    /** The text style, 0 for the default. */
    public int textAppearance;
    /** 0 centred on the anchor, 1 at its left edge, 2 at its right edge. */
    public int align;
    /** Distance from the anchor, in dp. */
    public int margin;
    /** The widest the tip may be, in px; 0 for no limit. */
    public int maxWidth;
    /** Moves the tip down by this many px (up when negative). */
    public int offset;

    public TooltipBuilder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
        this.context = context;
        this.anchorView = anchorView;
        this.rootView = rootView;
        this.message = message;
        this.position = position;
    }
}
