/*
 * Binds the comm_popup_top_msg layout: a title and a content TextView plus a CardView container,
 * all under a root ConstraintLayout. Inflation always goes through bind, which fills the final
 * fields once and throws if any of the three children cannot be found.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommPopupTopMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vContainVc;

  @NonNull
  public static CommPopupTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopupTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not the parent, is returned. addView then
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R_2.layout.comm_popup_top_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CommPopupTopMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull CardView vContainVc) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vContainVc = vContainVc;
  }

  @NonNull
  public static CommPopupTopMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search so the failure path can name it. tvContent is checked
      // first, then tvTitle, then vContainVc.
      id = R_2.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vContainVc;
      // A view with this id that is not a CardView fails the cast on assignment with
      // ClassCastException rather than taking the missing-view path.
      CardView vContainVc = ViewBindings.findChildViewById(rootView, id);
      if (vContainVc == null) {
        break missingId;
      }

      return new CommPopupTopMsgBinding((ConstraintLayout) rootView, tvContent, tvTitle,
          vContainVc);
    }
    // getResourceName gives the id's package:type/entry form, appended to the fixed prefix in the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
