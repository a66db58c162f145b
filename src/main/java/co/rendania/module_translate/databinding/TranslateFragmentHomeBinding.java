/*
 * Gives typed access to the three buttons of the translate_fragment_home layout by the same path:
 * inflate creates the root, and bind looks up each button id in order. bind builds an instance
 * only when all three are found and otherwise throws a NullPointerException carrying the missing
 * id's resource name.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class TranslateFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button openBleScanPage;

  @NonNull
  public final Button openModePage;

  @NonNull
  public final Button openSamplePage;

  private TranslateFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button openBleScanPage, @NonNull Button openModePage,
      @NonNull Button openSamplePage) {
    this.rootView = rootView;
    this.openBleScanPage = openBleScanPage;
    this.openModePage = openModePage;
    this.openSamplePage = openSamplePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added to the parent by hand, so the binding's root is
    // the layout itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.translate_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so after a break it names the first button not
    // found, for example open_mode_page when only open_ble_scan_page exists.
    missingId: {
      id = AppResources.id.open_ble_scan_page;
      Button openBleScanPage = ViewBindings.findChildViewById(rootView, id);
      if (openBleScanPage == null) {
        break missingId;
      }

      id = AppResources.id.open_mode_page;
      Button openModePage = ViewBindings.findChildViewById(rootView, id);
      if (openModePage == null) {
        break missingId;
      }

      id = AppResources.id.open_sample_page;
      Button openSamplePage = ViewBindings.findChildViewById(rootView, id);
      if (openSamplePage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new TranslateFragmentHomeBinding((ConstraintLayout) rootView, openBleScanPage,
          openModePage, openSamplePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
