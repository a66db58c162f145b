/*
 * Stand-in for a tooltip library that no registry serves: a tip is a text view laid over the
 * root view next to its anchor; a tap on it, or dismissAll, takes it away and tells the listener.
 */
package tooltips;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class TooltipManager {
    private final TooltipListener listener;
    private final Map<Integer, TextView> shown = new LinkedHashMap<>();

    public TooltipManager() {
        this(null);
    }

    public TooltipManager(TooltipListener listener) {
        this.listener = listener;
    }

    public View show(TooltipShowAction tip) {
        TooltipBuilder b = tip.builder;
        int anchorId = b.anchorView.getId();
        if (shown.containsKey(anchorId)) {
            return shown.get(anchorId);
        }
        TextView view = new TextView(b.context);
        view.setText(b.message);
        if (b.textAppearance != 0) {
            view.setTextAppearance(b.textAppearance);
        }
        if (b.maxWidth > 0) {
            view.setMaxWidth(b.maxWidth);
        }
        view.setOnClickListener(v -> dismiss(anchorId, true));
        int[] anchor = new int[2];
        int[] root = new int[2];
        b.anchorView.getLocationInWindow(anchor);
        b.rootView.getLocationInWindow(root);
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.margin,
                b.context.getResources().getDisplayMetrics());
        view.setX(anchor[0] - root[0]);
        // Only position 0 is placed above the anchor in this stub; positions 1, 2 and 3 all put
        // the tip below it, and align is never read, so the tip's left edge always lines up with
        // the anchor's left edge.
        view.setY(anchor[1] - root[1] + (b.position == 0 ? -margin : b.anchorView.getHeight() + margin) + b.offset);
        b.rootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shown.put(anchorId, view);
        return view;
    }

    public void dismissAll() {
        for (Integer id : shown.keySet().toArray(new Integer[0])) {
            dismiss(id, false);
        }
    }

    private void dismiss(int anchorId, boolean byUser) {
        TextView view = shown.remove(anchorId);
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener != null) {
            listener.onTipDismissed(view, anchorId, byUser);
        }
    }
}
