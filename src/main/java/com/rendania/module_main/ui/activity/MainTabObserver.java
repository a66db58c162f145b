/*
 * Forwards each LiveData change to MainTabActivity.handleUnitEvent, casting the value to Unit.
 */
package com.rendania.module_main.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class MainTabObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        MainTabActivity.handleUnitEvent((Unit) obj);
    }
}
