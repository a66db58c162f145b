/*
 * Immutable holder for one int view type, fixed at construction and public.
 */
package com.rendania.module_mine.ui.activity;

public final class MineViewType {
    public final int viewType;

    public MineViewType(int viewType) {
        this.viewType = viewType;
    }
}
