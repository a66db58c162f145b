/*
 * Holds typed references to the views of the dialog_troubleshooting layout, whose root is a
 * NestedScrollView holding cards, image views, linear layouts, text views and a CommonButton.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated root straight to bind. Both paths end in bind, which looks up every child by ID and
 * only then calls the private constructor. The fields are final, so an instance stays tied to the
 * one view tree it was bound to. A layout edit that drops or renames one of these IDs makes bind
 * throw rather than return a partial binding.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot without knowing this layout.
 */
public final class DialogTroubleshootingBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which hands it out already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as CommonButton, so whatever view carries R.id.btnAction in the layout must be of that
   * class, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final CommonButton btnAction;

  /**
   * Like every public field here, this is assigned once in the constructor and read directly by
   * callers, with no getter in between.
   */
  @NonNull
  public final CardView cardStep1;

  @NonNull
  public final CardView cardStep2;

  @NonNull
  public final CardView cardStep3;

  @NonNull
  public final CardView cardStillNotWorking;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTroubleshootIcon;

  /**
   * These containers and their children below are separate fields, so each can be reached directly
   * without walking the view hierarchy.
   */
  @NonNull
  public final LinearLayout layoutNumStep1;

  @NonNull
  public final LinearLayout layoutNumStep2;

  @NonNull
  public final LinearLayout layoutNumStep3;

  @NonNull
  public final LinearLayout layoutNumberedSteps;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvFollowSteps;

  @NonNull
  public final TextView tvHowToFix;

  @NonNull
  public final TextView tvNumStep1Index;

  @NonNull
  public final TextView tvNumStep1Text;

  @NonNull
  public final TextView tvNumStep2Index;

  @NonNull
  public final TextView tvNumStep2Text;

  @NonNull
  public final TextView tvNumStep3Index;

  @NonNull
  public final TextView tvNumStep3Text;

  @NonNull
  public final TextView tvStep1Desc;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Desc;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Desc;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextView tvStillNotWorkingDesc;

  @NonNull
  public final TextView tvStillNotWorkingTitle;

  @NonNull
  public final TextView tvWhatsHappening;

  private DialogTroubleshootingBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonButton btnAction, @NonNull CardView cardStep1, @NonNull CardView cardStep2,
      @NonNull CardView cardStep3, @NonNull CardView cardStillNotWorking,
      @NonNull ImageView ivClose, @NonNull ImageView ivTroubleshootIcon,
      @NonNull LinearLayout layoutNumStep1, @NonNull LinearLayout layoutNumStep2,
      @NonNull LinearLayout layoutNumStep3, @NonNull LinearLayout layoutNumberedSteps,
      @NonNull TextView tvDescription, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvFollowSteps, @NonNull TextView tvHowToFix,
      @NonNull TextView tvNumStep1Index, @NonNull TextView tvNumStep1Text,
      @NonNull TextView tvNumStep2Index, @NonNull TextView tvNumStep2Text,
      @NonNull TextView tvNumStep3Index, @NonNull TextView tvNumStep3Text,
      @NonNull TextView tvStep1Desc, @NonNull TextView tvStep1Title, @NonNull TextView tvStep2Desc,
      @NonNull TextView tvStep2Title, @NonNull TextView tvStep3Desc, @NonNull TextView tvStep3Title,
      @NonNull TextView tvStillNotWorkingDesc, @NonNull TextView tvStillNotWorkingTitle,
      @NonNull TextView tvWhatsHappening) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardStep1 = cardStep1;
    this.cardStep2 = cardStep2;
    this.cardStep3 = cardStep3;
    this.cardStillNotWorking = cardStillNotWorking;
    this.ivClose = ivClose;
    this.ivTroubleshootIcon = ivTroubleshootIcon;
    this.layoutNumStep1 = layoutNumStep1;
    this.layoutNumStep2 = layoutNumStep2;
    this.layoutNumStep3 = layoutNumStep3;
    this.layoutNumberedSteps = layoutNumberedSteps;
    this.tvDescription = tvDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvFollowSteps = tvFollowSteps;
    this.tvHowToFix = tvHowToFix;
    this.tvNumStep1Index = tvNumStep1Index;
    this.tvNumStep1Text = tvNumStep1Text;
    this.tvNumStep2Index = tvNumStep2Index;
    this.tvNumStep2Text = tvNumStep2Text;
    this.tvNumStep3Index = tvNumStep3Index;
    this.tvNumStep3Text = tvNumStep3Text;
    this.tvStep1Desc = tvStep1Desc;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Desc = tvStep2Desc;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Desc = tvStep3Desc;
    this.tvStep3Title = tvStep3Title;
    this.tvStillNotWorkingDesc = tvStillNotWorkingDesc;
    this.tvStillNotWorkingTitle = tvStillNotWorkingTitle;
    this.tvWhatsHappening = tvWhatsHappening;
  }

  /**
   * The covariant return type narrows ViewBinding's View to NestedScrollView, so callers get the
   * scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; with no parent the
   * inflater has no container to build LayoutParams for, so the root's layout_ attributes from XML
   * are not applied.
   */
  @NonNull
  public static DialogTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching LayoutParams for the root;
   * attaching happens afterwards through addView. bind runs on the new root whether or not it was
   * attached. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as its tree carries all of these IDs; the root
   * itself must be a NestedScrollView, checked only by the cast after every lookup has succeeded.
   */
  @NonNull
  public static DialogTroubleshootingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id is assigned before each lookup, so when a check breaks out it already holds the failing
    // ID. The checks run in field order, so only the first missing view is reported: if
    // tvStep2Desc and tvWhatsHappening are both absent, the block exits at tvStep2Desc and the
    // message names only that ID.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById is generic, so the cast to the local's declared type happens at this
      // assignment; a view with this ID but of another class throws ClassCastException here
      // instead of producing null.
      CommonButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardStep1;
      CardView cardStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep1 == null) {
        break missingId;
      }

      id = R.id.cardStep2;
      CardView cardStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep2 == null) {
        break missingId;
      }

      id = R.id.cardStep3;
      CardView cardStep3 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep3 == null) {
        break missingId;
      }

      id = R.id.cardStillNotWorking;
      CardView cardStillNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (cardStillNotWorking == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTroubleshootIcon;
      ImageView ivTroubleshootIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTroubleshootIcon == null) {
        break missingId;
      }

      id = R.id.layoutNumStep1;
      LinearLayout layoutNumStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumStep1 == null) {
        break missingId;
      }

      id = R.id.layoutNumStep2;
      LinearLayout layoutNumStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumStep2 == null) {
        break missingId;
      }

      id = R.id.layoutNumStep3;
      LinearLayout layoutNumStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumStep3 == null) {
        break missingId;
      }

      id = R.id.layoutNumberedSteps;
      LinearLayout layoutNumberedSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberedSteps == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowSteps;
      TextView tvFollowSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSteps == null) {
        break missingId;
      }

      id = R.id.tvHowToFix;
      TextView tvHowToFix = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToFix == null) {
        break missingId;
      }

      id = R.id.tvNumStep1Index;
      TextView tvNumStep1Index = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep1Index == null) {
        break missingId;
      }

      id = R.id.tvNumStep1Text;
      TextView tvNumStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep1Text == null) {
        break missingId;
      }

      id = R.id.tvNumStep2Index;
      TextView tvNumStep2Index = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep2Index == null) {
        break missingId;
      }

      id = R.id.tvNumStep2Text;
      TextView tvNumStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep2Text == null) {
        break missingId;
      }

      id = R.id.tvNumStep3Index;
      TextView tvNumStep3Index = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep3Index == null) {
        break missingId;
      }

      id = R.id.tvNumStep3Text;
      TextView tvNumStep3Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStep3Text == null) {
        break missingId;
      }

      id = R.id.tvStep1Desc;
      TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Desc == null) {
        break missingId;
      }

      id = R.id.tvStep1Title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tvStep2Desc;
      TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Desc == null) {
        break missingId;
      }

      id = R.id.tvStep2Title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tvStep3Desc;
      TextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Desc == null) {
        break missingId;
      }

      id = R.id.tvStep3Title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tvStillNotWorkingDesc;
      TextView tvStillNotWorkingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStillNotWorkingDesc == null) {
        break missingId;
      }

      id = R.id.tvStillNotWorkingTitle;
      TextView tvStillNotWorkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStillNotWorkingTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsHappening;
      TextView tvWhatsHappening = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsHappening == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView runs here, so
      // a wrong root class surfaces only once all children have been found.
      return new DialogTroubleshootingBinding((NestedScrollView) rootView, btnAction, cardStep1,
          cardStep2, cardStep3, cardStillNotWorking, ivClose, ivTroubleshootIcon, layoutNumStep1,
          layoutNumStep2, layoutNumStep3, layoutNumberedSteps, tvDescription, tvDialogTitle,
          tvFollowSteps, tvHowToFix, tvNumStep1Index, tvNumStep1Text, tvNumStep2Index,
          tvNumStep2Text, tvNumStep3Index, tvNumStep3Text, tvStep1Desc, tvStep1Title, tvStep2Desc,
          tvStep2Title, tvStep3Desc, tvStep3Title, tvStillNotWorkingDesc, tvStillNotWorkingTitle,
          tvWhatsHappening);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message
    // points at the layout entry rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
