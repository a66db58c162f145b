/*
 * Watches for a content change and passes the navigation bar's visibility on to registered
 * listeners. onChange reads the current bar state and gives each listener true when the bar is not
 * visible and false when it is visible. The add and remove methods share the list a, which is
 * created lazily; they ignore nulls, and adding skips listeners already in the list.
 */
package com.gyf.immersionbar;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.ArrayList;

import util.NavBarUtils;

public final class NavigationBarObserver extends ContentObserver {
    public static final int b = 0;
    public ArrayList a;

    public NavigationBarObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Nothing is read or notified until at least one listener has registered, so an empty or
        // null list costs no state lookup.
        if (a != null && !a.isEmpty()) {
            state.BarState barState = NavBarUtils.getBarState(null);
            boolean isPopup;
            if (barState.visible) {
                if (barState.locked) {
                    a_2.b(null);
                    throw null;
                }
                isPopup = false;
            } else {
                isPopup = true;
            }
            for (m_2 listener : (ArrayList<m_2>) this.a) {
                ((i_2) listener).o(isPopup);
            }
        }
    }


    public void addOnNavigationBarListener(m_2 listener) {
        if (listener == null) {
            return;
        }
        // The list is created on the first registration, so a stays null until a listener is
        // added.
        if (this.a == null) {
            this.a = new ArrayList();
        }
        if (!this.a.contains(listener)) {
            a.add(listener);
        }
    }

    public void removeOnNavigationBarListener(m_2 listener) {
        if (listener == null) {
            return;
        }
        if (a != null) {
            a.remove(listener);
        }
    }
}
