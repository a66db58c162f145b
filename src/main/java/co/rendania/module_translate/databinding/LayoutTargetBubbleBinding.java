/*
 * Binds the target bubble layout, whose root is a BubbleLayout holding one required TextView;
 * inflate builds the tree and hands it to bind, which finds that TextView by id or throws.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.widget.BubbleLayout;

public final class LayoutTargetBubbleBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView translateTextview5;

  private LayoutTargetBubbleBinding(@NonNull BubbleLayout rootView,
      @NonNull TextView translateTextview5) {
    this.rootView = rootView;
    this.translateTextview5 = translateTextview5;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTargetBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTargetBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the bubble root itself; attaching
    // happens only through addView when asked, and that needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_target_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTargetBubbleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports translate_textview5.
    missingId: {
      id = AppResources.id.translate_textview5;
      TextView translateTextview5 = ViewBindings.findChildViewById(rootView, id);
      if (translateTextview5 == null) {
        break missingId;
      }

      // rootView must be a BubbleLayout; any other root type throws ClassCastException here, after
      // the TextView was already found.
      return new LayoutTargetBubbleBinding((BubbleLayout) rootView, translateTextview5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
