/*
 * Hilt module shapes for CommControlViewModel: KeyModule returns the constant true and BindsModule
 * declares binding the view model as a ViewModel.
 */
package com.rendania.upup.comm.helper;

import androidx.lifecycle.ViewModel;

public final class CommControlViewModel_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(CommControlViewModel vm);

        private BindsModule() {
        }
    }

    private CommControlViewModel_HiltModules() {
    }
}
