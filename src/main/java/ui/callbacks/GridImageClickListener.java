/*
 * Click listener bound to one GridImageAdapter and one of its view holders: kind 0 removes the
 * holder's image from the adapter's list, and other kinds forward the holder's position to the
 * adapter's item click listener. Both paths first report the click to the Sensors Data tracking
 * helper. The position is read from the holder when the click happens, not captured at bind time,
 * so it still matches after earlier items are removed.
 */
package ui.callbacks;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.view.View;

import com.rendania.module_mine.ui.adapter.GridImageAdapter;

import java.util.ArrayList;

/** Click handler for a grid image item: kind 0 removes the image, any other kind reports the item click. */
public final class GridImageClickListener implements View.OnClickListener {

    public final int kind;

    public final GridImageAdapter adapter;

    public final GridImageAdapter.ViewHolder holder;

    public GridImageClickListener(GridImageAdapter gridImageAdapter, GridImageAdapter.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = gridImageAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GridImageAdapter gridImageAdapter = this.adapter;
                // The result of getClass() is discarded, but the call dereferences the adapter, so
                // a null adapter throws NullPointerException here before tracking.
                gridImageAdapter.getClass();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound; in
                // that case the click does nothing.
                int absoluteAdapterPosition = this.holder.getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition != -1) {
                    ArrayList arrayList = gridImageAdapter.images;
                    // The bounds check skips a stale position; for example, position 3 with only 3
                    // images removes nothing.
                    if (arrayList.size() > absoluteAdapterPosition) {
                        arrayList.remove(absoluteAdapterPosition);
                        gridImageAdapter.notifyItemRemoved(absoluteAdapterPosition);
                        // Rebinds the items from the removed index onward so that their shown
                        // positions refresh; the count passed is the list's new size, which covers
                        // at least every later item.
                        gridImageAdapter.notifyItemRangeChanged(absoluteAdapterPosition, arrayList.size());
                        return;
                    }
                    return;
                }
                return;
            default:
                GridImageAdapter gridImageAdapter2 = this.adapter;
                gridImageAdapter2.getClass();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // The position is passed without a check, so the listener can receive -1;
                // itemClickListener must be set, or this throws NullPointerException.
                gridImageAdapter2.itemClickListener.onItemClick(view, this.holder.getAbsoluteAdapterPosition());
                return;
        }
    }
}
