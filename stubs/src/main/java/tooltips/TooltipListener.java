/* Stand-in for the tooltip library's dismiss callback (see TooltipManager). */
package tooltips;

import android.view.View;

public interface TooltipListener {
    void onTipDismissed(View view, int anchorViewId, boolean byUser);
}
