/*
 * A Kotlin no-argument function. When invoked, it runs one of seven static CustomTransActivity
 * methods on the stored activity, chosen by the type fixed at construction, and returns that
 * method's result unchanged.
 */
package co.rendania.custom_translation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class CustomTransFunction0 implements Function0 {
    public final int type;
    public final CustomTransActivity activity;

    public CustomTransFunction0(CustomTransActivity customTransActivity, int type) {
        this.type = type;
        this.activity = customTransActivity;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 5 each map to the matching case below. Any other value, including negatives,
        // runs createAdapter.
        switch (this.type) {
            case 0:
                return CustomTransActivity.onAddEntryClick(this.activity);
            case 1:
                return CustomTransActivity.showBottomIntro(this.activity);
            case 2:
                return CustomTransActivity.queryCustomList(this.activity);
            case 3:
                return CustomTransActivity.hideIntroContainer(this.activity);
            case 4:
                return CustomTransActivity.readPageFromKey(this.activity);
            case 5:
                return CustomTransActivity.createIntroFragment(this.activity);
            default:
                return CustomTransActivity.createAdapter(this.activity);
        }
    }
}
