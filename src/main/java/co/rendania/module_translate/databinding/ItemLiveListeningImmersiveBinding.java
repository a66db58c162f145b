/*
 * Exposes the four child views of the item_live_listening_immersive layout under a LinearLayout
 * root: a waiting container, two text views and a divider. Callers either inflate through one of
 * the two overloads or bind an existing view; both routes end in bind. bind finds each child by ID
 * and then either constructs the binding or throws for the first missing one. The resulting object
 * only holds view references and keeps no other state.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class ItemLiveListeningImmersiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final TextView tvRecognize;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vDivider;

  private ItemLiveListeningImmersiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWaiting, @NonNull TextView tvRecognize, @NonNull TextView tvTranslate,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.llWaiting = llWaiting;
    this.tvRecognize = tvRecognize;
    this.tvTranslate = tvTranslate;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveListeningImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveListeningImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done separately through addView, so bind sees the inflated root and not
    // the parent; with attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_live_listening_immersive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveListeningImmersiveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the missing view;
    // the order is llWaiting, tvRecognize, tvTranslate, vDivider.
    missingId: {
      id = AppResources.id.llWaiting;
      // The generic lookup result is cast to LinearLayout at this assignment, so a view of another
      // type under this ID throws ClassCastException instead of breaking out.
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = AppResources.id.tvRecognize;
      TextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      id = AppResources.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = AppResources.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a missing child is reported before
      // a wrong root type.
      return new ItemLiveListeningImmersiveBinding((LinearLayout) rootView, llWaiting, tvRecognize,
          tvTranslate, vDivider);
    }
    // The failing ID's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
