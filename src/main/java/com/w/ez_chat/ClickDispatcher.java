/*
 * Holds an activity and a mode fixed at construction, and forwards each (position, text) callback
 * with that activity to one of three static onItemClick handlers chosen by the mode.
 */
package com.w.ez_chat;

/**
 * 按 mode 把 (位置, 文本) 回调转给 EzChatActivity 中对应的点击处理
 */
public final class ClickDispatcher {

    public final EzChatActivity activity;
    public final int mode;

    public ClickDispatcher(EzChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void dispatch(int pos, String item) {
        switch (mode) {
            case 0:
                EzChatActivity$initClick$18.onItemClick(this.activity, pos, item);
                break;
            case 1:
                EzChatActivity$initClick$5$1.onItemClick(this.activity, pos, item);
                break;
            // Any mode other than 0 or 1, e.g. 2 or -1, lands here.
            default:
                EzChatActivity$initClick$6.onItemClick(this.activity, pos, item);
        }
    }
}
