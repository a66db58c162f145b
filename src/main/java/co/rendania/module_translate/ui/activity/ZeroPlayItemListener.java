/*
 * Connects the zero-play activity to two callbacks. Adapter item clicks go to onMessageItemClick
 * with the adapter, view and position, and the int from the b callback goes to
 * onTitleEditorAction.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ZeroPlayItemListener implements Y0.f, com.blankj.utilcode.util.g_2 {
    public final TranslateActivityZeroPlay target;

    public ZeroPlayItemListener(TranslateActivityZeroPlay translateActivityZeroPlay) {
        this.target = translateActivityZeroPlay;
    }

    @Override // Y0.f
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TranslateActivityZeroPlay.onMessageItemClick(this.target, baseQuickAdapter, view, i);
    }

    @Override // com.blankj.utilcode.util.g_2
    public void b(int i) {
        TranslateActivityZeroPlay.onTitleEditorAction(this.target, i);
    }
}
