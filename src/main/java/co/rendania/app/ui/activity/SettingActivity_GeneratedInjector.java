package co.rendania.app.ui.activity;

/**
 * Hilt_SettingActivity casts its generated component to this type to inject the activity.
 */
public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
