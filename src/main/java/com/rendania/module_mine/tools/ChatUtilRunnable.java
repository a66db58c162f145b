/*
 * Runnable that, when run, passes the int captured at construction to
 * TMKEChatUtil.onPhoneCallEntry.
 */
package com.rendania.module_mine.tools;

public final class ChatUtilRunnable implements java.lang.Runnable {
    public final int value;

    public ChatUtilRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        TMKEChatUtil.onPhoneCallEntry(this.value);
    }
}
