/*
 * Holds a NewUserViewModel and a selector, and invoke passes that view model to
 * selfLang_delegate$lambda$42 for selector 0 or to resolveFilePath$lambda$44 for every other
 * value.
 */
package co.rendania.new_user.ui.vm;

import kotlin.jvm.functions.Function0;

public final class NewUserViewModelFunction0 implements Function0 {
    public final int selector;
    public final NewUserViewModel vm;

    public NewUserViewModelFunction0(NewUserViewModel newUserViewModel, int selector) {
        this.selector = selector;
        this.vm = newUserViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return NewUserViewModel.selfLang_delegate$lambda$42(this.vm);
            default:
                return NewUserViewModel.resolveFilePath$lambda$44(this.vm);
        }
    }
}
