/*
 * Hilt_AiSummaryActivity casts its generated component to this interface to inject an
 * AiSummaryActivity.
 */
package co.rendania.module_translate.ui.activity;

public interface AiSummaryActivity_GeneratedInjector {
  void injectAiSummaryActivity(AiSummaryActivity aiSummaryActivity);
}
