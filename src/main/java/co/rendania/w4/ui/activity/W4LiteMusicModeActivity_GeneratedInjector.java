package co.rendania.w4.ui.activity;

/**
 * Hilt_W4LiteMusicModeActivity casts its generated component to this type to inject the activity.
 */
public interface W4LiteMusicModeActivity_GeneratedInjector {
  void injectW4LiteMusicModeActivity(W4LiteMusicModeActivity w4LiteMusicModeActivity);
}
