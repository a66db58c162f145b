/*
 * Gives typed access to the dialog_translator_tips layout: a ConstraintLayout root holding a close
 * icon, a RecyclerView for tips and a title text. The inflate overloads inflate and delegate to
 * bind. bind finds the three children by ID in order and builds the object only when all are
 * present. Otherwise it throws, naming the first missing one.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class DialogTranslatorTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogTranslatorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslatorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done manually, so bind receives the inflated root rather than
    // the parent that LayoutInflater would return.
    View root = inflater.inflate(AppResources.layout.dialog_translator_tips, parent, false);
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

  private DialogTranslatorTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTips = rvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTranslatorTipsBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the error path below can report which one failed.
    int id;
    // Every null lookup breaks out of this block, and only the return at its end leaves it
    // normally.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.rv_tips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes rootView is the layout's ConstraintLayout; another root type raises
      // ClassCastException.
      return new DialogTranslatorTipsBinding((ConstraintLayout) rootView, ivClose, rvTips, tvTitle);
    }
    // Converts the failing ID into its package:id/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
