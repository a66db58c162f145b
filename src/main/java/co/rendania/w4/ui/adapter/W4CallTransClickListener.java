/*
 * Routes a click to one of two static handlers on W4CallTransAdapter: index 0 goes to
 * onSettingClick and any other index to onSendRemoteTtsClick, each receiving the adapter and the
 * clicked view.
 */
package co.rendania.w4.ui.adapter;

import android.view.View;

public final class W4CallTransClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final W4CallTransAdapter adapter;

    public W4CallTransClickListener(W4CallTransAdapter adapter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                W4CallTransAdapter.onSettingClick(adapter, v);
                break;
            default:
                W4CallTransAdapter.onSendRemoteTtsClick(adapter, v);
                break;
        }
    }
}
