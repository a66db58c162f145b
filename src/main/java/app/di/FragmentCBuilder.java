/*
 * Hilt calls fragment() and then build(); each build wires a new FragmentComponent from the
 * application and activity components given to the constructor.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the component of one fragment from the component of its activity.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponentImpl singletonImpl;
    public final ActivityComponent activityImpl;

    public FragmentCBuilder(AppComponentImpl singletonImpl, ActivityComponent activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public final FragmentCBuilder fragment(Fragment fragment) {
        // The Fragment is dropped, not stored; returning this keeps the chained calls working.
        return this;
    }

    @Override
    public final FragmentComponent build() {
        return new FragmentComponent(singletonImpl, activityImpl);
    }
}
