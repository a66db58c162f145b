package co.rendania.app.ui.activity;

/**
 * Hilt_MusicModeActivity casts its generated component to this type to inject the activity.
 */
public interface MusicModeActivity_GeneratedInjector {
  void injectMusicModeActivity(MusicModeActivity musicModeActivity);
}
