/*
 * Dispatches clicks from several TransFragmentListen views to static handlers on that fragment, so
 * one listener class covers nine actions. Both fields are final, so the index passed to the
 * constructor decides the handler for the listener's whole life, and each click hands the same
 * fragment and the clicked view on.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

public final class ListenClickListener implements View.OnClickListener {
    public final int index;
    public final TransFragmentListen fragment;

    public ListenClickListener(TransFragmentListen fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 7 map in order to record start, close, self language, mine language,
        // translate setting, setting, play button and more setting. Any other value, for example 8
        // or -1, stops recording.
        switch (this.index) {
            case 0:
                TransFragmentListen.onRecordStartClick(this.fragment, view);
                return;
            case 1:
                TransFragmentListen.onCloseClick(this.fragment, view);
                return;
            case 2:
                TransFragmentListen.onSelfLanguageClick(this.fragment, view);
                return;
            case 3:
                TransFragmentListen.onMineLanguageClick(this.fragment, view);
                return;
            case 4:
                TransFragmentListen.onTranslateSettingClick(this.fragment, view);
                return;
            case 5:
                TransFragmentListen.onSettingClick(this.fragment, view);
                return;
            case 6:
                TransFragmentListen.onPlayButtonClick(this.fragment, view);
                return;
            case 7:
                TransFragmentListen.onMoreSettingClick(this.fragment, view);
                return;
            default:
                TransFragmentListen.onRecordStopClick(this.fragment, view);
                return;
        }
    }
}
