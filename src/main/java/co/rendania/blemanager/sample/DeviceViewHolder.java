/*
 * Plain mutable holder of three TextView references with no behavior.
 */
package co.rendania.blemanager.sample;

import android.widget.TextView;

public final class DeviceViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
}
