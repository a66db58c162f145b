package co.rendania.app.ui.activity;

import android.view.View;

import com.rendania.upup.comm.base.BaseActivity;

/**
 * Shared back handler for two summary screens. Type 0 needs a IxleFenAiSummaryActivity and any
 * other type a W4PlusLiveAiSummaryActivity; a mismatched activity throws ClassCastException.
 */
public final class AiSummaryClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public AiSummaryClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                IxleFenAiSummaryActivity.onBackClicked((IxleFenAiSummaryActivity) this.activity, view);
                return;
            default:
                W4PlusLiveAiSummaryActivity.onBackClicked((W4PlusLiveAiSummaryActivity) this.activity, view);
                return;
        }
    }
}
