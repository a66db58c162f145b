/*
 * Bundles many no-argument callbacks for TranslatorIntroActivity into one Function0 type. Each
 * instance stores an activity and an integer selector, and invoke runs the single static helper
 * that the selector picks, passing it that activity and returning the helper's result unchanged.
 * Selectors 0 to 28 each name one helper, and any other value falls to the default branch.
 * Instances are immutable, so the same activity can be wrapped many times with different
 * selectors, and which helper runs is fixed when the object is built.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TranslatorIntroActivityFunction0 implements Function0 {
    /**
     * Passed as the only argument to whichever helper runs. It is not checked for null here, so a
     * null reaches the helper as is.
     */
    public final TranslatorIntroActivity activity;
    public final int selector;

    public TranslatorIntroActivityFunction0(TranslatorIntroActivity translatorIntroActivity, int selector) {
        this.selector = selector;
        this.activity = translatorIntroActivity;
    }

    @Override
    public final Object invoke() {
        // Only one branch runs per call, and the helpers are not chained, so any side effects come
        // entirely from the chosen target.
        switch (this.selector) {
            case 0:
                // Selector 0 is the only case routed to the nested
                // TranslatorIntroActivity$translateTranslatorText$1$1 class instead of a static
                // method on TranslatorIntroActivity itself.
                return TranslatorIntroActivity$translateTranslatorText$1$1.translateTranslatorText$lambda$23$lambda$20(this.activity);
            case 1:
                return TranslatorIntroActivity.onCreate$lambda$15(this.activity);
            case 2:
                return TranslatorIntroActivity.onCreate$lambda$18(this.activity);
            case 3:
                return TranslatorIntroActivity.recordFailed$lambda$48(this.activity);
            case 4:
                return TranslatorIntroActivity.showMutePermissionDialog$lambda$10(this.activity);
            case 5:
                return TranslatorIntroActivity.onCreate$lambda$11(this.activity);
            case 6:
                return TranslatorIntroActivity.onCreate$lambda$8(this.activity);
            case 7:
                return TranslatorIntroActivity.updateDashView$lambda$4(this.activity);
            case 8:
                return TranslatorIntroActivity.showMutePermissionDialog$lambda$9(this.activity);
            case 9:
                return TranslatorIntroActivity.translate$lambda$51$lambda$44(this.activity);
            case 10:
                return TranslatorIntroActivity.checkPermission$lambda$80(this.activity);
            case 11:
                return TranslatorIntroActivity.recordFailed$lambda$44(this.activity);
            case 12:
                return TranslatorIntroActivity.translate$lambda$54$lambda$51(this.activity);
            case 13:
                return TranslatorIntroActivity.onCreate$lambda$2(this.activity);
            case 14:
                return TranslatorIntroActivity.recordFailed$lambda$36(this.activity);
            case 15:
                return TranslatorIntroActivity.translate$lambda$56(this.activity);
            case 16:
                return TranslatorIntroActivity.checkPermission$lambda$77(this.activity);
            case 17:
                return TranslatorIntroActivity.showSpBannerIfNeeded$lambda$38(this.activity);
            case 18:
                return TranslatorIntroActivity.showMutePermissionDialog$lambda$11(this.activity);
            case 19:
                return TranslatorIntroActivity.checkPermission$lambda$71(this.activity);
            case 20:
                return TranslatorIntroActivity.onCreate$lambda$25(this.activity);
            case 21:
                return TranslatorIntroActivity.onCreate$lambda$24(this.activity);
            case 22:
                return TranslatorIntroActivity.onCreate$lambda$23(this.activity);
            case 23:
                return TranslatorIntroActivity.onCreate$lambda$31(this.activity);
            case 24:
                return TranslatorIntroActivity.checkPermission$lambda$74(this.activity);
            case 25:
                return TranslatorIntroActivity.onCreate$lambda$17(this.activity);
            case 26:
                return TranslatorIntroActivity.recordFailed$lambda$34(this.activity);
            case 27:
                return TranslatorIntroActivity.showSpBannerIfNeeded$lambda$35(this.activity);
            case 28:
                return TranslatorIntroActivity.updateGuide2$lambda$46$lambda$43(this.activity);
            // Catches 29 and every other value, including negatives, so an out-of-range selector
            // runs checkPermission$lambda$83 instead of failing.
            default:
                return TranslatorIntroActivity.checkPermission$lambda$83(this.activity);
        }
    }
}
