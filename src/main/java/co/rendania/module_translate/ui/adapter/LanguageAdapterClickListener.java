/*
 * One click listener shared by two different adapters, capturing the adapter, the bound item and
 * its position at bind time. Type 0 calls CommonLanguageAdapter's item callback; any other type
 * calls BannerAdapter.a with the same three values.
 */
package co.rendania.module_translate.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.rendania.module_translate.bean.CommonLanguageBean;

import com.youth.banner.adapter.BannerAdapter;

public final class LanguageAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    /**
     * The arguments are adapter, item, position and then type; the two trailing ints are easy to
     * swap by mistake.
     */
    public LanguageAdapterClickListener(RecyclerView.Adapter adapter, Object obj, int i, int i10) {
        this.type = i10;
        this.adapter = adapter;
        this.item = obj;
        // The position is fixed when the listener is created, so it is out of date if items move
        // before the click unless the row is rebound.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonLanguageAdapter.invokeItemClickCallback((CommonLanguageAdapter) this.adapter, (CommonLanguageBean) this.item, this.position, view);
                return;
            default:
                BannerAdapter.a((BannerAdapter) this.adapter, this.item, this.position, view);
                return;
        }
    }
}
