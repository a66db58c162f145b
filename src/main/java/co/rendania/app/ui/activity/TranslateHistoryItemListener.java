/*
 * Adapter that turns keyboard and list-item callbacks into calls on
 * TranslateHistoryDetailActivity, passing the activity along with the callback's arguments
 * unchanged.
 */
package co.rendania.app.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * One object serves two callback interfaces. Type only affects onItemClick, while
 * onSoftInputChanged forwards the int to onValueChanged whatever the type.
 */
public final class TranslateHistoryItemListener implements KeyboardUtils.OnSoftInputChangedListener, OnItemClickListener {
    public final int type;
    /**
     * Receives every callback from both interfaces.
     */
    public final TranslateHistoryDetailActivity activity;

    public TranslateHistoryItemListener(TranslateHistoryDetailActivity translateHistoryDetailActivity, int type) {
        this.type = type;
        this.activity = translateHistoryDetailActivity;
    }

    @Override
    public void onSoftInputChanged(int height) {
        TranslateHistoryDetailActivity.onValueChanged(this.activity, height);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Type 1 goes to onAdapterItemClick and type 2 to onOptionItemClick; 0 and every other
        // value, including negatives, go to onDetailItemClick.
        switch (this.type) {
            case 1:
                TranslateHistoryDetailActivity.onAdapterItemClick(this.activity, baseQuickAdapter, view, position);
                return;
            case 2:
                TranslateHistoryDetailActivity.onOptionItemClick(this.activity, baseQuickAdapter, view, position);
                return;
            default:
                TranslateHistoryDetailActivity.onDetailItemClick(this.activity, baseQuickAdapter, view, position);
                return;
        }
    }
}
