package app.di;

import component.ComponentMarker;

/**
 * This is abstract and empty. Each listed interface method is left to a concrete subclass.
 */
public abstract class HiltBaseFragment implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f, ComponentMarker {

}
