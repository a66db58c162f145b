package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class LayoutLanguageChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutChild;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvChildNote;

  @NonNull
  public final View vLeftEmpty;

  @NonNull
  public final View viewLine;

  @NonNull
  public static LayoutLanguageChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, and a true
    // value with a null parent fails there.
    View root = inflater.inflate(R_2.layout.layout_language_child_item, parent, false);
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

  private LayoutLanguageChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgState, @NonNull ConstraintLayout layoutChild, @NonNull TextView tvChild,
      @NonNull TextView tvChildNote, @NonNull View vLeftEmpty, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.layoutChild = layoutChild;
    this.tvChild = tvChild;
    this.tvChildNote = tvChildNote;
    this.vLeftEmpty = vLeftEmpty;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutLanguageChildItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break from any check reaches the error code with
    // the ID that was missing. Lookups run in field order, so when several views are absent only
    // the first, such as img_state before tv_child, is reported.
    missingId: {
      id = R_2.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      // The root itself serves as layout_child, so there is no lookup or null check here. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutChild = (ConstraintLayout) rootView;

      id = R_2.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R_2.id.tv_child_note;
      TextView tvChildNote = ViewBindings.findChildViewById(rootView, id);
      if (tvChildNote == null) {
        break missingId;
      }

      id = R_2.id.vLeftEmpty;
      View vLeftEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vLeftEmpty == null) {
        break missingId;
      }

      id = R_2.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutLanguageChildItemBinding((ConstraintLayout) rootView, imgState, layoutChild,
          tvChild, tvChildNote, vLeftEmpty, viewLine);
    }
    // For a missing tv_child_note the message reads "Missing required view with ID:
    // <package>:id/tv_child_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
