package co.rendania.app.ui.activity;

/**
 * Hilt_IxleFenSettingActivity casts its generated component to this type to inject the activity.
 */
public interface IxleFenSettingActivity_GeneratedInjector {
  void injectIxleFenSettingActivity(IxleFenSettingActivity ixleFenSettingActivity);
}
