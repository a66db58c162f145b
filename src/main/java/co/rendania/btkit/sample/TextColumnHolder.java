/*
 * Holds three text views in public mutable fields and contains no logic.
 */
package co.rendania.btkit.sample;

import android.widget.TextView;

public final class TextColumnHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
}
