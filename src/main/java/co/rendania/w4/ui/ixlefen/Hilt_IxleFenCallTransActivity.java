package co.rendania.w4.ui.ixlefen;

import lazyMusicHelper.CallTransActivityComponent;

import co.rendania.app.ui.activity.CallTransModeLCActivity;

/**
 * Base for IxleFenCallTransActivity. It registers a shared listener in the constructor so the
 * listener is in place before any context is available.
 */
public abstract class Hilt_IxleFenCallTransActivity extends CallTransModeLCActivity {
  private boolean injected = false;

  public Hilt_IxleFenCallTransActivity() {
    // Registered in the constructor so the listener is in place before any context is available.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public void inject() {
    // Makes inject run once; later calls return without touching the component.
    if (injected) {
      return;
    }
    injected = true;
    // The component has no members to inject; only the type checks remain.
    CallTransActivityComponent component = (CallTransActivityComponent) generatedComponent();
    IxleFenCallTransActivity activity = (IxleFenCallTransActivity) this;
    component.getClass();
  }
}
