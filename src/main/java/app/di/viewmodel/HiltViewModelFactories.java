/*
 * Builds Hilt view-model factories for an activity or a fragment. Each method gets an entry point
 * from its host, casts it to the component implementation and asks it for the dependency pair. It
 * then wraps that pair with the caller's delegate factory. The fragment path reaches the same
 * builder through the activity component it holds, so both hosts get factories built the same way.
 */
package app.di.viewmodel;

import di.ActivityComponentImpl;
import di.FragmentComponentImpl;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import common.NavBarUtils;

import java.util.Objects;

public abstract class HiltViewModelFactories {

    public static HiltViewModelFactory createForActivity(
        ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {

        var component = (ActivityComponentImpl) (AccentCallback) NavBarUtils.getEntryPoint(AccentCallback.class, activity);
        var dependencies = component.buildViewModelFactory();
        // Checked after the component lookup; a null delegate throws NullPointerException here.
        Objects.requireNonNull(delegateFactory);
        return new HiltViewModelFactory(dependencies.dependencyGraph, delegateFactory, dependencies.extrasFactory);
    }

    public static HiltViewModelFactory createForFragment(
        Fragment fragment, ViewModelProvider.Factory delegateFactory) {

        var component = (FragmentComponentImpl) (FragmentComponent) NavBarUtils.getEntryPoint(FragmentComponent.class, fragment);
        var dependencies = component.activityImpl.buildViewModelFactory();
        Objects.requireNonNull(delegateFactory);
        return new HiltViewModelFactory(dependencies.dependencyGraph, delegateFactory, dependencies.extrasFactory);
    }
}
