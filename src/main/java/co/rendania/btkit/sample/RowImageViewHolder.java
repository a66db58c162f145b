/*
 * Holds the name, value, description and icon views of a single row, with no logic.
 */
package co.rendania.btkit.sample;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowImageViewHolder {
    public TextView descriptionView;
    public ImageView iconView;
    public TextView nameView;
    public TextView valueView;
}
