/*
 * Empty interface that the activity's generated component is cast to.
 */
package co.rendania.module_device.ui.activity;

public interface ActivityComponent {
}
