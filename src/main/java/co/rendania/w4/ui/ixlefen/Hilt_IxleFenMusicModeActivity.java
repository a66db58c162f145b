package co.rendania.w4.ui.ixlefen;

import lazyMusicHelper.CallTransActivityListener;
import lazyMusicHelper.MusicModeActivityComponent;

import co.rendania.app.ui.activity.MusicModeLCActivity;

/**
 * Base for IxleFenMusicModeActivity. It uses the same listener class as the call-translation
 * base, but with its own index.
 */
public abstract class Hilt_IxleFenMusicModeActivity extends MusicModeLCActivity {
  private boolean injected = false;

  public Hilt_IxleFenMusicModeActivity() {
    // Index 1 separates this activity from the call-translation base, which passes 0 to the same
    // listener class.
    addOnContextAvailableListener(new CallTransActivityListener(this, 1));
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
