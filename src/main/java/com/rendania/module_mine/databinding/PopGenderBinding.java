/*
 * Holds typed references to the views of the pop_gender layout: three ConstraintLayouts, three
 * RadioButtons, a TextView and an ImageView. inflate builds the tree and passes its root to bind.
 * bind finds all eight children by ID and builds the binding only if none is missing; otherwise it
 * throws with the missing ID's resource name.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class PopGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llFemale;

  @NonNull
  public final ConstraintLayout llMale;

  @NonNull
  public final ConstraintLayout llOther;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final RadioButton vRadioFemale;

  @NonNull
  public final RadioButton vRadioMale;

  @NonNull
  public final RadioButton vRadioOther;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private PopGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llFemale,
      @NonNull ConstraintLayout llMale, @NonNull ConstraintLayout llOther,
      @NonNull TextView textView1, @NonNull ImageView vCloseIv,
      @NonNull RadioButton vRadioFemale, @NonNull RadioButton vRadioMale,
      @NonNull RadioButton vRadioOther) {
    this.rootView = rootView;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llOther = llOther;
    this.textView1 = textView1;
    this.vCloseIv = vCloseIv;
    this.vRadioFemale = vRadioFemale;
    this.vRadioMale = vRadioMale;
    this.vRadioOther = vRadioOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and leaves attaching to addView below; a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.pop_gender, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id holding the missing ID, while success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.llFemale;
      ConstraintLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.llMale;
      ConstraintLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.llOther;
      ConstraintLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = R.id.vRadioFemale;
      RadioButton vRadioFemale = ViewBindings.findChildViewById(rootView, id);
      if (vRadioFemale == null) {
        break missingId;
      }

      // Worked case: if llFemale through vRadioFemale are found but vRadioMale is not, the break
      // leaves id as R.id.vRadioMale, vRadioOther is never searched, and the message names
      // vRadioMale's resource.
      id = R.id.vRadioMale;
      RadioButton vRadioMale = ViewBindings.findChildViewById(rootView, id);
      if (vRadioMale == null) {
        break missingId;
      }

      id = R.id.vRadioOther;
      RadioButton vRadioOther = ViewBindings.findChildViewById(rootView, id);
      if (vRadioOther == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after all eight lookups succeeded.
      return new PopGenderBinding((ConstraintLayout) rootView, llFemale, llMale, llOther, textView1,
          vCloseIv, vRadioFemale, vRadioMale, vRadioOther);
    }
    // The ID is converted to its resource name only to build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
