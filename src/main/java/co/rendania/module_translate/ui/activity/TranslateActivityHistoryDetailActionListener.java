/*
 * Gives the history detail screen one click-listener class for four of its buttons, selected by
 * the type passed at construction. Each click goes to a static handler on the detail activity,
 * together with the stored activity and the clicked view.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TranslateActivityHistoryDetailActionListener implements View.OnClickListener {
    public final int type;
    public final TranslateActivityHistoryDetail detail;

    public TranslateActivityHistoryDetailActionListener(TranslateActivityHistoryDetail translateActivityHistoryDetail, int i) {
        this.type = i;
        this.detail = translateActivityHistoryDetail;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is the title's right icon, 1 is back and 2 is export. 3 and any other unlisted
        // value reach the delete handler, so an out-of-range type does not fail silently but lands
        // on delete.
        switch (this.type) {
            case 0:
                TranslateActivityHistoryDetail.onTitleRightIconClick(this.detail, view);
                return;
            case 1:
                TranslateActivityHistoryDetail.onBackIconClick(this.detail, view);
                return;
            case 2:
                TranslateActivityHistoryDetail.onExportClick(this.detail, view);
                return;
            default:
                TranslateActivityHistoryDetail.onDeleteClick(this.detail, view);
                return;
        }
    }
}
