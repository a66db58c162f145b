/*
 * Same shape as TextColumnHolder: only three public text view fields.
 */
package co.rendania.btkit.sample;

import android.widget.TextView;

public final class TextRowHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
}
