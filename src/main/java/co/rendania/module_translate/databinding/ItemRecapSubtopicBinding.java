/*
 * Binds a recap subtopic row, exposing a card container, two labels and a timeline line. inflate
 * produces the view tree and delegates to bind, which also serves views inflated elsewhere. bind
 * checks children in field order and throws on the first missing one. Every returned binding
 * therefore has all four references set, each found beneath the same root.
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

import co.rendania.module_translate.R_2;

public final class ItemRecapSubtopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clSubTopicCard;

  @NonNull
  public final TextView tvSubDetail;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vTimelineLine;

  @NonNull
  public static ItemRecapSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecapSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only. It must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R_2.layout.item_recap_subtopic, parent, false);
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

  private ItemRecapSubtopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clSubTopicCard, @NonNull TextView tvSubDetail,
      @NonNull TextView tvSubTitle, @NonNull View vTimelineLine) {
    this.rootView = rootView;
    this.clSubTopicCard = clSubTopicCard;
    this.tvSubDetail = tvSubDetail;
    this.tvSubTitle = tvSubTitle;
    this.vTimelineLine = vTimelineLine;
  }

  @NonNull
  public static ItemRecapSubtopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The view with this id is stored as a LinearLayout. A different type in the layout fails at
      // this assignment with ClassCastException.
      id = R_2.id.clSubTopicCard;
      LinearLayout clSubTopicCard = ViewBindings.findChildViewById(rootView, id);
      if (clSubTopicCard == null) {
        break missingId;
      }

      id = R_2.id.tvSubDetail;
      TextView tvSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDetail == null) {
        break missingId;
      }

      id = R_2.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R_2.id.vTimelineLine;
      View vTimelineLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimelineLine == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, the only root type this binding accepts.
      return new ItemRecapSubtopicBinding((ConstraintLayout) rootView, clSubTopicCard, tvSubDetail,
          tvSubTitle, vTimelineLine);
    }
    // For example, if tvSubDetail is absent the checks stop there, before tvSubTitle is ever
    // looked up, and the message names tvSubDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
