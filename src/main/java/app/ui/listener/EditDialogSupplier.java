/*
 * A zero-argument Kotlin function bound to one CustomTranslateEditDialog. invoke returns the
 * result of one of three of the dialog's static lambda methods, chosen by kind.
 */
package app.ui.listener;

import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog;

import kotlin.jvm.functions.Function0;

/**
 * 编辑弹窗回调，按 kind 分发
 *
 */
public final class EditDialogSupplier implements Function0
{
    public final int kind;
    public final CustomTranslateEditDialog site;

    public EditDialogSupplier
        (
            CustomTranslateEditDialog $site,
            int $kind
        )
    {
        kind = $kind;
        site = $site;
    }

    @Override
    public Object invoke()
    {
        // Kinds 0 and 1 pick the first two methods; every other value takes the last.
        switch (kind)
        {
            case 0:
                return CustomTranslateEditDialog._init_$lambda$2(site);
            case 1:
                return CustomTranslateEditDialog._init_$lambda$3(site);
            default:
                return CustomTranslateEditDialog._init_$lambda$4(site);
        }
    }
}
