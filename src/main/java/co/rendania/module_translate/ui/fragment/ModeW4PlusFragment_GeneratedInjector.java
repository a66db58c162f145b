/*
 * Single-method contract; Hilt_ModeW4PlusFragment.inject casts its component to this type.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeW4PlusFragment_GeneratedInjector {
  void injectModeW4PlusFragment(ModeW4PlusFragment fragment);
}
