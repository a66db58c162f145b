package co.rendania.app.ui.activity;

/**
 * Hilt_TranslateHistoryDetailActivity casts its generated component to this type to inject the activity.
 */
public interface TranslateHistoryDetailActivity_GeneratedInjector {
  void injectTranslateHistoryDetailActivity(TranslateHistoryDetailActivity translateHistoryDetailActivity);
}
