package co.rendania.module_translate.ui.fragment;

/**
 * Declares the single method that injects a ModeIxleFenFragment's fields.
 */
public interface ModeIxleFenFragment_GeneratedInjector {
  void injectModeIxleFenFragment(ModeIxleFenFragment fragment);
}
