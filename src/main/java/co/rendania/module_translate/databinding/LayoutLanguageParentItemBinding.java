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

public final class LayoutLanguageParentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  /**
   * Unlike the child and common rows, this row has a second icon, which is checked right after
   * img_state.
   */
  @NonNull
  public final ImageView imgToggle;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvParentNote;

  @NonNull
  public final View vLeftEmpty;

  @NonNull
  public final View viewLine;

  @NonNull
  public static LayoutLanguageParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by hand below, so a null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R_2.layout.layout_language_parent_item, parent, false);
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

  private LayoutLanguageParentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgState, @NonNull ImageView imgToggle,
      @NonNull ConstraintLayout layoutParent, @NonNull TextView tvParent,
      @NonNull TextView tvParentNote, @NonNull View vLeftEmpty, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.imgToggle = imgToggle;
    this.layoutParent = layoutParent;
    this.tvParent = tvParent;
    this.tvParentNote = tvParentNote;
    this.vLeftEmpty = vLeftEmpty;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutLanguageParentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single exit for all six lookups. Any null result breaks out with
    // id still holding the ID just searched, and only a full set of views reaches the return.
    missingId: {
      id = R_2.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R_2.id.img_toggle;
      ImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      // layout_parent is the root itself, so the root's own ID needs no lookup. A root that is not
      // a ConstraintLayout fails with ClassCastException here.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R_2.id.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = R_2.id.tv_parent_note;
      TextView tvParentNote = ViewBindings.findChildViewById(rootView, id);
      if (tvParentNote == null) {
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

      return new LayoutLanguageParentItemBinding((ConstraintLayout) rootView, imgState, imgToggle,
          layoutParent, tvParent, tvParentNote, vLeftEmpty, viewLine);
    }
    // With img_toggle missing, the thrown message is "Missing required view with ID:
    // <package>:id/img_toggle", and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
