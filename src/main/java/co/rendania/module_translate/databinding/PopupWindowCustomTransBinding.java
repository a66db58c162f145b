/*
 * Wraps a FrameLayout root that contains one BubbleLayout found by id. The inflate overloads
 * delegate to bind, which throws if that child is absent and otherwise returns an instance whose
 * blRoot is non-null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.BubbleLayout;

public final class PopupWindowCustomTransBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name, this is a view below rootView, not the root; getRoot returns the FrameLayout
   * around it.
   */
  @NonNull
  public final BubbleLayout blRoot;

  private PopupWindowCustomTransBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLayout blRoot) {
    this.rootView = rootView;
    this.blRoot = blRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowCustomTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowCustomTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.popup_window_custom_trans, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowCustomTransBinding bind(@NonNull View rootView) {
    // With a single lookup there is only one way to reach the throw, so id is always bl_root's id
    // there.
    int id;
    missingId: {
      id = R_2.id.bl_root;
      BubbleLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after blRoot is found, so a wrong root type surfaces
      // here as ClassCastException.
      return new PopupWindowCustomTransBinding((FrameLayout) rootView, blRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
