/*
 * Wraps the inflated guide-dialog card layout and holds typed references to its card root and four
 * text views. Both inflate overloads end in bind, which builds the instance only when every
 * required child is found and otherwise throws with the missing view's resource name.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class ItemGuideDialogBinding implements ViewBinding {
  /**
   * This is the same object as cvRoot, because bind passes the root view in both places.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while this
    // method decides on attaching; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R_2.layout.item_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ItemGuideDialogBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull TextView tvDesc, @NonNull TextView tvNext, @NonNull TextView tvStep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGuideDialogBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so a break out of the labeled block reports the
    // view that was missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException ahead of the missing-view checks.
      CardView cvRoot = (CardView) rootView;

      id = R_2.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R_2.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R_2.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuideDialogBinding((CardView) rootView, cvRoot, tvDesc, tvNext, tvStep,
          tvTitle);
    }
    // For example, if tv_desc is found but tv_next is not, id still equals R_2.id.tv_next and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
