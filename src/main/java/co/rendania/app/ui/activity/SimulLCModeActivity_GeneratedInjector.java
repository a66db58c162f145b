package co.rendania.app.ui.activity;

/**
 * Hilt_SimulLCModeActivity casts its generated component to this type to inject the activity.
 */
public interface SimulLCModeActivity_GeneratedInjector {
  void injectSimulLCModeActivity(SimulLCModeActivity simulLCModeActivity);
}
