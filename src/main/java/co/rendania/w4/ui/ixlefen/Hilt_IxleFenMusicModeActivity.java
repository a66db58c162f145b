package co.rendania.w4.ui.ixlefen;

import lazyMusicHelper.MusicModeActivityComponent;

import co.rendania.app.ui.activity.MusicModeLCActivity;

/**
 * Base for IxleFenMusicModeActivity. It uses the same listener class as the call-translation
 * base, but with its own index.
 */
public abstract class Hilt_IxleFenMusicModeActivity extends MusicModeLCActivity {
  private boolean injected = false;

  public Hilt_IxleFenMusicModeActivity() {
    // Registered in the constructor so the listener is in place before any context is available.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public void inject() {
    // Makes inject run once; any repeat call returns immediately.
    if (injected) {
      return;
    }
    injected = true;
    // The component has no members to inject; only the type checks remain.
    MusicModeActivityComponent component = (MusicModeActivityComponent) generatedComponent();
    IxleFenMusicModeActivity activity = (IxleFenMusicModeActivity) this;
    component.getClass();
  }
}
