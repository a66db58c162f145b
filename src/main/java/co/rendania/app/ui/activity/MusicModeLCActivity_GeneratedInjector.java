package co.rendania.app.ui.activity;

/**
 * Hilt_MusicModeLCActivity casts its generated component to this type to inject the activity.
 */
public interface MusicModeLCActivity_GeneratedInjector {
  void injectMusicModeLCActivity(MusicModeLCActivity musicModeLCActivity);
}
