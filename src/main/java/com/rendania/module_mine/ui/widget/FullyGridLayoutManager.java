/*
 * Grid layout manager with three vertical columns whose onMeasure computes its own size from child
 * sizes instead of relying on the parent. For each index it may measure a child, keep that child's
 * margin-inclusive size in measuredSize, and add it to the running width or height once per row.
 * The running totals are then overridden by any exact dimension the parent imposes.
 */
package com.rendania.module_mine.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendania.module_mine.ui.activity.MineFeedBackActivity;

/**
 * 自定义网格布局管理器
 */
public class FullyGridLayoutManager extends GridLayoutManager
{

    /**
     * Slot 0 is the width and slot 1 the height, margins included, of the latest child measured;
     * the values persist between iterations and between calls, starting at 0.
     */
    public final int[] measuredSize;
    public final RecyclerView.State recyclerState;

    public FullyGridLayoutManager(MineFeedBackActivity context) {
        // Three spans, vertical orientation, not reversed.
        super(context, 3, GridLayoutManager.VERTICAL, false);
        measuredSize = new int[2];
        recyclerState = new RecyclerView.State();
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            int position = i;
            int widthSp = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            int heightSp = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            // Only indexes the layout state reports are measured; other indexes reuse the previous
            // values in measuredSize.
            if (i < state.getItemCount()) {
                try {
                        View view = recycler.getViewForPosition(0);
                        if (view != null) {
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSp,
                                    getPaddingLeft() + getPaddingRight(),
                                    p.width);
                            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSp,
                                    getPaddingTop() + getPaddingBottom(),
                                    p.height);
                            view.measure(childWidthSpec, childHeightSpec);
                            measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                            measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                            // Hands the view back to the recycler so the later layout pass can
                            // reuse it.
                            recycler.recycleView(view);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getOrientation() == HORIZONTAL) {
                if (i % spanCount == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                // A row is counted at each index that starts a row: with 7 items and 3 spans,
                // indexes 0, 3 and 6 add one height each, giving three rows.
                if (i % spanCount == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // An exact spec from the parent replaces the accumulated width or height.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

}
