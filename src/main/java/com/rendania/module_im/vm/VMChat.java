/*
 * Holds which of two chat tabs, messages or contacts, is selected, as observable LiveData that
 * starts on the messages tab; callers observe or change it through the getter.
 */
package com.rendania.module_im.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class VMChat extends BaseViewModel {
    public static final int $stable = 8;

    /**
     * Each constant carries its tab position, 0 for messages and 1 for contacts, which getIndex
     * returns.
     */
    public enum TabIndex {
        TAB_MSG_INDEX(0),
        TAB_CONTACTS_INDEX(1);

        TabIndex(int index) {
            this.index = index;
        }

        private final int index;

        public int getIndex() {
            return index;
        }
    }

    @NotNull
    private final MutableLiveData<TabIndex> selectedTabIndex = new MutableLiveData<>(TabIndex.TAB_MSG_INDEX);

    @NotNull
    public MutableLiveData<TabIndex> getSelectedTabIndex() {
        return selectedTabIndex;
    }

}
