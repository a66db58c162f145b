package co.rendania.app.ui.activity;

/**
 * Hilt_MusicQuestionActivity casts its generated component to this type to inject the activity.
 */
public interface MusicQuestionActivity_GeneratedInjector {
  void injectMusicQuestionActivity(MusicQuestionActivity musicQuestionActivity);
}
