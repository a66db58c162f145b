/*
 * Turns the result of loading a survey into either a shown SurveyDialog or a reported error, using
 * a context, survey config and data, four callback adapters and a mode captured at construction.
 * onSurveyLoaded is the single entry point. When a loaded code object is present, the stored
 * values and callbacks are passed to SurveyDialog.show. Otherwise the failure reason is logged and
 * passed to HYPopupDialogUtil.Companion.onError.
 */
package survey;

import app.log.Logger2;

import android.content.Context;

import com.rendania.upup.comm.utils.HYPopupDialogUtil;
import com.rendania.upup.comm.utils.MultiCallbackAdapter;

import org.json.JSONObject;

public final class SurveyPopupLauncher {
    /**
     * Mode 0 ignores the event and v arguments of onSurveyLoaded and shows the dialog with empty
     * strings in their place; any other value forwards them as given.
     */
    public final int mode;
    public final Context context;
    public final JSONObject config;
    public final JSONObject data;
    public final MultiCallbackAdapter onShowCallback;
    public final MultiCallbackAdapter onCloseCallback;
    public final MultiCallbackAdapter onSubmitCallback;
    public final MultiCallbackAdapter onFailCallback;

    public SurveyPopupLauncher(Context context, JSONObject config, JSONObject data, MultiCallbackAdapter onShowCallback, MultiCallbackAdapter onCloseCallback, MultiCallbackAdapter onSubmitCallback, MultiCallbackAdapter onFailCallback, int mode) {
        this.mode = mode;
        this.context = context;
        this.config = config;
        this.data = data;
        this.onShowCallback = onShowCallback;
        this.onCloseCallback = onCloseCallback;
        this.onSubmitCallback = onSubmitCallback;
        this.onFailCallback = onFailCallback;
    }

    /**
     * A null code marks a failed load in every mode, and reason is used only in that case. For
     * example, mode 0 with a non-null code calls show with "" and "" as its second and third
     * arguments, while mode 1 passes event and v through.
     */
    public final void onSurveyLoaded(String event, String v, JSONObject code, String reason) {
        switch(this.mode) {
            case 0:
                MultiCallbackAdapter fail;
                MultiCallbackAdapter showCallback;
                if (code != null) {
                    MultiCallbackAdapter showCallback3 = this.onShowCallback;
                    MultiCallbackAdapter closeCallback3 = this.onCloseCallback;
                    MultiCallbackAdapter submitCallback3 = this.onSubmitCallback;
                    fail = this.onFailCallback;
                    SurveyDialog.show(this.context, "", "", this.config, this.data, code, showCallback3, closeCallback3, submitCallback3, fail);
                } else {
                    Logger2.error("surveySDK", "survey popup failed " + reason);
                    HYPopupDialogUtil.Companion.onError(reason);
                }
                return;
            default:
                if (code != null) {
                    showCallback = this.onShowCallback;
                    MultiCallbackAdapter closeCallback = this.onCloseCallback;
                    MultiCallbackAdapter submitCallback2 = this.onSubmitCallback;
                    fail = this.onFailCallback;
                    SurveyDialog.show(this.context, event, v, this.config, this.data, code, showCallback, closeCallback, submitCallback2, fail);
                } else {
                    Logger2.error("surveySDK", "survey popup failed " + reason);
                    HYPopupDialogUtil.Companion.onError(reason);
                }
                return;
        }
    }
}
