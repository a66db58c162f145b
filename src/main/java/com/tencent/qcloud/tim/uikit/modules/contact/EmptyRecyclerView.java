/*
 * A RecyclerView that trades visibility with a separate empty view, depending on whether its
 * adapter has any items. setAdapter detaches a shared observer from the previous adapter and
 * attaches it to the new one, so each data-change notification reruns updateEmptyState. setAdapter
 * and setEmptyView also rerun that check at once, so the views are correct before any notification
 * arrives.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public static final int ZERO = 0;
    /**
     * One observer instance is reused for every adapter, so the same object can later be
     * unregistered from the old adapter.
     */
    public final EmptyStateObserver emptyStateObserver = new EmptyStateObserver();
    public View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. After that it shows exactly
     * one of the two views: with 0 items the empty view is shown and the list is hidden, and with
     * 3 items it is the reverse.
     */
    public final void updateEmptyState() {
        if (emptyView == null) {
            return;
        }

        if (getAdapter() == null) {
            return;
        }

        final boolean emptyViewVisible = getAdapter().getItemCount() == ZERO;
        emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);

        setVisibility(emptyViewVisible ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer is detached
        // from the right one and a dropped adapter no longer changes the empty state.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null)
            oldAdapter.unregisterAdapterDataObserver(emptyStateObserver);

        super.setAdapter(adapter);

        if (adapter != null)
            adapter.registerAdapterDataObserver(emptyStateObserver);

        updateEmptyState();
    }

    public void setEmptyView(View view) {
        emptyView = view;

        updateEmptyState();
    }

    /**
     * Every kind of notification reruns the check, because inserts, removals and full changes can
     * each move the item count to or from zero.
     */
    class EmptyStateObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            super.onChanged();

            updateEmptyState();
        }

        @Override
        public final void onItemRangeChanged(final int positionStart, final int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);

            updateEmptyState();
        }

        @Override
        public final void onItemRangeChanged(final int positionStart, final int itemCount, @Nullable final Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);

            updateEmptyState();
        }

        @Override
        public final void onItemRangeInserted(final int positionStart, final int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            updateEmptyState();
        }

        @Override
        public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            updateEmptyState();
        }

        @Override
        public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            updateEmptyState();
        }
    }
}
