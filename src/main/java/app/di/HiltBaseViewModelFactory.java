package app.di;

import component.ComponentMarker;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * This is abstract and empty. The factory interface's methods are left to a concrete subclass.
 */
public abstract class HiltBaseViewModelFactory implements HiltViewModelFactory.a_2, ComponentMarker {
}
