package co.rendania.app.ui.activity;

/**
 * Hilt_SimulModeActivity casts its generated component to this type to inject the activity.
 */
public interface SimulModeActivity_GeneratedInjector {
  void injectSimulModeActivity(SimulModeActivity simulModeActivity);
}
