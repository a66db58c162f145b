/*
 * Maps a click on the history screen to one of seven TranslateActivityHistory handlers by the
 * action code passed when the listener is created. The handlers are back, select-mode toggle,
 * delete, mark, share, search and title-right icon.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityHistory target;

    public HistoryClickListener(TranslateActivityHistory translateActivityHistory, int i) {
        this.action = i;
        this.target = translateActivityHistory;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 are explicit; 6 and every other unmatched code, for example 12 or -1, go to
        // onTitleRightIconClick.
        switch (this.action) {
            case 0:
                TranslateActivityHistory.onBackClick(this.target, view);
                return;
            case 1:
                TranslateActivityHistory.onSelectModeToggleClick(this.target, view);
                return;
            case 2:
                TranslateActivityHistory.onMoreDeleteClick(this.target, view);
                return;
            case 3:
                TranslateActivityHistory.onMoreMarkClick(this.target, view);
                return;
            case 4:
                TranslateActivityHistory.onMoreShareClick(this.target, view);
                return;
            case 5:
                TranslateActivityHistory.onSearchClick(this.target, view);
                return;
            default:
                TranslateActivityHistory.onTitleRightIconClick(this.target, view);
                return;
        }
    }
}
