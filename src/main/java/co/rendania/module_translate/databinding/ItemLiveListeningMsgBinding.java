/*
 * Holds the five child views of the item_live_listening_msg layout under a ConstraintLayout root:
 * a LinearLayout called clBubble, a waiting LinearLayout, two text views and a divider. The
 * inflate overloads create the tree, optionally add it to a parent, and delegate to bind. bind
 * alone calls the private constructor, and only after every lookup returns a view. A missing child
 * ends bind with a NullPointerException that carries that child's resource name.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class ItemLiveListeningMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; the view found under the clBubble ID must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clBubble;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final TextView tvRecognize;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vDivider;

  private ItemLiveListeningMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBubble, @NonNull LinearLayout llWaiting,
      @NonNull TextView tvRecognize, @NonNull TextView tvTranslate, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.llWaiting = llWaiting;
    this.tvRecognize = tvRecognize;
    this.tvTranslate = tvTranslate;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveListeningMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveListeningMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's root; parent must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_live_listening_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveListeningMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break leaves the first missing child's
    // ID there; the lookups run clBubble, llWaiting, tvRecognize, tvTranslate, vDivider.
    missingId: {
      id = AppResources.id.clBubble;
      LinearLayout clBubble = ViewBindings.findChildViewById(rootView, id);
      if (clBubble == null) {
        break missingId;
      }

      id = AppResources.id.llWaiting;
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

      // The root is cast after all five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new ItemLiveListeningMsgBinding((ConstraintLayout) rootView, clBubble, llWaiting,
          tvRecognize, tvTranslate, vDivider);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
