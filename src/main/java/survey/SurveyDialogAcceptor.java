/*
 * Handles one survey dialog event, chosen by a fixed kind code. Code 0 reports a cancel and
 * dismisses, 1 only dismisses, 2 reports a submit, 3 resizes the dialog to a reported content
 * height, and any other code reports a show with the received value. Each instance is bound to one
 * dialog and one kind. The dialog's callback fields only decide whether the HYPopupDialogUtil
 * notification is made; they are not called here.
 */
package survey;

import app.log.Logger2;

import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rendania.upup.comm.utils.HYPopupDialogUtil;

import callback.Acceptor;

public final class SurveyDialogAcceptor implements Acceptor {
    /**
     * Selects the branch in accept; values outside 0 to 3 fall through to the show branch.
     */
    public final int kind;
    public final SurveyDialog dialog;

    public SurveyDialogAcceptor(SurveyDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        SurveyDialog dialog = SurveyDialogAcceptor.this.dialog;
        switch (kind) {
            case 0:
                if (dialog.cancelCallback != null) {
                    HYPopupDialogUtil.Companion.onCanceled(null);
                }
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                if (dialog.submitCallback != null) {
                    HYPopupDialogUtil.Companion.onSubmit(null);
                }
                return;
            case 3:
                // For kind 3 the value must be an Integer holding the content height in pixels,
                // and it is stored on the dialog before sizing.
                int contentH = (Integer) o;
                dialog.contentHeight = contentH;
                DisplayMetrics screen = dialog.getContext().getResources().getDisplayMetrics();
                // The width leaves horizontalMargin on each side, e.g. a screen 1080 wide with
                // margin 40 gives 1000.
                int vW = (screen.widthPixels - dialog.horizontalMargin * 2);
                //高度最大屏幕高度
                int vH = Math.min(dialog.contentHeight, screen.heightPixels);
                Logger2.debug("surveySDK", "update height " + vH);
                String str = dialog.heightMode;
                // FIX always uses maxHeight. AUTO uses the smaller of content height and maxHeight
                // in place of the screen cap, e.g. content 3000 with maxHeight 1200 gives 1200.
                // Any other mode keeps the screen-capped height.
                if (!str.equals("FIX")) {
                    if (str.equals("AUTO")) {
                        vH = Math.min(dialog.contentHeight, dialog.maxHeight);
                    }
                } else {
                    vH = dialog.maxHeight;
                }

                FrameLayout.LayoutParams wvL = new FrameLayout.LayoutParams(vW, vH);
                dialog.contentView.setLayoutParams(wvL);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copying the current window attributes first leaves everything except width and
                // height unchanged.
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = vW;
                lp.height = vH;
                dialog.getWindow().setAttributes(lp);
                return;
            default:
                if (dialog.showCallback != null) {
                    HYPopupDialogUtil.Companion.onShow(o);
                }
                return;
        }
    }
}
