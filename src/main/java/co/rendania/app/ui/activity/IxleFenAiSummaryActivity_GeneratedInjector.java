package co.rendania.app.ui.activity;

/**
 * Hilt_IxleFenAiSummaryActivity casts its generated component to this type to inject the activity.
 */
public interface IxleFenAiSummaryActivity_GeneratedInjector {
  void injectIxleFenAiSummaryActivity(IxleFenAiSummaryActivity ixleFenAiSummaryActivity);
}
