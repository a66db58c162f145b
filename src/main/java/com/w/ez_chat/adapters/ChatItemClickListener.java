/*
 * Serves as a View.OnClickListener that passes the stored adapter and view holder, plus the
 * clicked view, to one of four static ViewHolder handlers picked by a mode fixed at construction.
 * The mode only selects a handler and changes nothing else.
 */
package com.w.ez_chat.adapters;

import android.view.View;

/**
 * 按 mode 把点击事件转给 ChatListAdapter.ViewHolder 中对应的处理方法
 */
public final class ChatItemClickListener implements View.OnClickListener {

    public final ChatListAdapter adapter;
    public final ChatListAdapter.ViewHolder holder;
    public final int mode;

    public ChatItemClickListener(ChatListAdapter adapter, ChatListAdapter.ViewHolder holder, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ChatListAdapter.ViewHolder.onSecondViewClick(adapter, holder, v);
                break;
            case 1:
                ChatListAdapter.ViewHolder.onFirstViewClick(adapter, holder, v);
                break;
            case 2:
                ChatListAdapter.ViewHolder.onFourthViewClick(adapter, holder, v);
                break;
            // Every mode other than 0, 1 and 2, e.g. 3 or -1, reaches onThirdViewClick.
            default:
                ChatListAdapter.ViewHolder.onThirdViewClick(adapter, holder, v);
        }
    }
}
