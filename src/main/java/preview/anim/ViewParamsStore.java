/*
 * Keeps a static list of ViewParams shared across the app and indexed by position. getViewParams
 * returns null past the end, while a negative position still reaches get and throws.
 */
package preview.anim;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

public abstract class ViewParamsStore {
    public static final ArrayList<ViewParams> viewParams = new ArrayList();
    public static ViewParams getViewParams(int position) {
        if (viewParams.size() > position) {
            return viewParams.get(position);
        }
        return null;
    }
}
