/*
 * Holds the title, UUID, type and arrow views of one characteristic row so recycled rows skip
 * findViewById.
 */
package co.rendania.blemanager.sample;

import android.widget.ImageView;
import android.widget.TextView;

// ViewHolder
public final class ItemViewHolder {
	public TextView titleView;
	public TextView uuidView;
	public TextView typeView;
	public ImageView nextIcon;
}
