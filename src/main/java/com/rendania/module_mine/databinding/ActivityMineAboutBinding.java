/*
 * Maps R.layout.activity_mine_about onto twenty-five public typed fields besides the private root.
 * These are image views, text views, row containers, the included title bar binding, and the root
 * again as rootLayout. inflate builds the tree and hands its root to bind. bind resolves
 * twenty-four child ids one after another, and any absent one aborts with a NullPointerException.
 * It then passes every reference to the private constructor in field declaration order. The
 * instance stores those references and nothing else, so it describes only the tree it was bound
 * to.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import io.github.armcha.autolink.AutoLinkTextView;

public final class ActivityMineAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout llGiveMark;

  @NonNull
  public final ConstraintLayout llHandlePolicy;

  @NonNull
  public final ConstraintLayout llOfficialAccounts;

  @NonNull
  public final ConstraintLayout llOfficialWebSite;

  @NonNull
  public final ConstraintLayout llPrivacyPolicy;

  /**
   * The only LinearLayout among the ll-prefixed fields; the rest are ConstraintLayouts. Code that
   * handles them together must use a shared supertype such as ViewGroup.
   */
  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final ConstraintLayout llUserAgreement;

  @NonNull
  public final ConstraintLayout llVersionUpdate;

  /**
   * Same object as rootView, exposed publicly; getRoot() returns it too.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as the imported AutoLinkTextView, so that class's own API is usable without a cast.
   */
  @NonNull
  public final AutoLinkTextView tvAbout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView vBigText;

  @NonNull
  public final ConstraintLayout vNewVersion;

  /**
   * The included title bar is held as a nested binding; its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final ImageView vTopImage;

  /**
   * Parameters follow field declaration order. Since most share a type, swapping two in a call
   * still compiles but binds the wrong views.
   */
  private ActivityMineAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ConstraintLayout llContent, @NonNull ConstraintLayout llGiveMark,
      @NonNull ConstraintLayout llHandlePolicy, @NonNull ConstraintLayout llOfficialAccounts,
      @NonNull ConstraintLayout llOfficialWebSite, @NonNull ConstraintLayout llPrivacyPolicy,
      @NonNull LinearLayout llProtocol, @NonNull ConstraintLayout llUserAgreement,
      @NonNull ConstraintLayout llVersionUpdate, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull AutoLinkTextView tvAbout,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCompany, @NonNull TextView vBigText,
      @NonNull ConstraintLayout vNewVersion, @NonNull CommIncludeTitleBarBinding vTitleBar,
      @NonNull ImageView vTopImage) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.llContent = llContent;
    this.llGiveMark = llGiveMark;
    this.llHandlePolicy = llHandlePolicy;
    this.llOfficialAccounts = llOfficialAccounts;
    this.llOfficialWebSite = llOfficialWebSite;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llProtocol = llProtocol;
    this.llUserAgreement = llUserAgreement;
    this.llVersionUpdate = llVersionUpdate;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAbout = tvAbout;
    this.tvAppVersion = tvAppVersion;
    this.tvCompany = tvCompany;
    this.vBigText = vBigText;
    this.vNewVersion = vNewVersion;
    this.vTitleBar = vTitleBar;
    this.vTopImage = vTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout root, not the parent. Attaching
    // is done afterwards by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id at the value that
    // failed. Every later lookup is skipped.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llGiveMark;
      ConstraintLayout llGiveMark = ViewBindings.findChildViewById(rootView, id);
      if (llGiveMark == null) {
        break missingId;
      }

      id = R.id.llHandlePolicy;
      ConstraintLayout llHandlePolicy = ViewBindings.findChildViewById(rootView, id);
      if (llHandlePolicy == null) {
        break missingId;
      }

      id = R.id.llOfficialAccounts;
      ConstraintLayout llOfficialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialAccounts == null) {
        break missingId;
      }

      id = R.id.llOfficialWebSite;
      ConstraintLayout llOfficialWebSite = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialWebSite == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      ConstraintLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llUserAgreement;
      ConstraintLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.llVersionUpdate;
      ConstraintLayout llVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llVersionUpdate == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no lookup and cannot trigger the missing-id path.
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      // Cast to AutoLinkTextView on assignment, so a plain TextView carrying this id throws
      // ClassCastException here instead of a missing-id error.
      AutoLinkTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.vBigText;
      TextView vBigText = ViewBindings.findChildViewById(rootView, id);
      if (vBigText == null) {
        break missingId;
      }

      id = R.id.vNewVersion;
      ConstraintLayout vNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (vNewVersion == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The wrapper is built before vTopImage is checked, so on a call that then fails because
      // vTopImage is absent, this binding is created and discarded.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      id = R.id.vTopImage;
      ImageView vTopImage = ViewBindings.findChildViewById(rootView, id);
      if (vTopImage == null) {
        break missingId;
      }

      // rootView is cast again for the private root; it is the same object already stored as
      // rootLayout.
      return new ActivityMineAboutBinding((ConstraintLayout) rootView, image1, image2, image3,
          image4, llContent, llGiveMark, llHandlePolicy, llOfficialAccounts, llOfficialWebSite,
          llPrivacyPolicy, llProtocol, llUserAgreement, llVersionUpdate, rootLayout, textView1,
          textView2, textView3, textView4, tvAbout, tvAppVersion, tvCompany, vBigText, vNewVersion,
          binding_vTitleBar, vTopImage);
    }
    // Example: if image1 through image4 are found but llContent is missing, id still equals
    // R.id.llContent. The message ends with its full resource name, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
