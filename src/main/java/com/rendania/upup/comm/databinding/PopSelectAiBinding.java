/*
 * Holds typed references to the views of the pop_select_ai layout so callers can reach each one
 * without repeated id lookups. Creation goes through inflate, which builds the view tree from that
 * layout, optionally attaches it to a parent, and hands the root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind looks up 40 required views by id in a fixed order
 * and builds the binding only if every one is present; otherwise it throws a NullPointerException
 * naming the first missing id. All fields are final and set once in the private constructor, so a
 * binding always reflects one view tree.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;

/**
 * Instances are immutable: every reference is fixed at construction and no method replaces one, so
 * a binding stays tied to the tree it was built from even if views are later removed from that
 * tree.
 */
public final class PopSelectAiBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the view bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points to a descendant of rootView that bind finds by its matching
   * layout id, and is non-null once bind returns; the declared type must match the widget class
   * the layout uses for that id.
   */
  @NonNull
  public final ConstraintLayout clPop;

  @NonNull
  public final ConstraintLayout clVoiceClone;

  @NonNull
  public final ConstraintLayout ctAi1;

  @NonNull
  public final ConstraintLayout ctRendaniaAi;

  @NonNull
  public final ConstraintLayout ctW4PlusPopRefine;

  @NonNull
  public final FrameLayout flSwitchLab;

  @NonNull
  public final FrameLayout flW4PlusPopPlanChip;

  @NonNull
  public final ImageView ivAi1Button;

  @NonNull
  public final ImageView ivCopyTip;

  @NonNull
  public final ImageView ivRendaniaAiButton;

  @NonNull
  public final ImageView ivRendaniaPrecision;

  @NonNull
  public final ImageView ivRendaniaQuick;

  @NonNull
  public final ImageView ivW4PlusDomainListClose;

  @NonNull
  public final ImageView ivW4PlusPopDomainArrow;

  @NonNull
  public final ImageView ivW4PlusPopPlanIcon;

  @NonNull
  public final ImageView ivW4PlusPopRefineIcon;

  @NonNull
  public final LinearLayout llW4PlusAiSettings;

  @NonNull
  public final LinearLayout llW4PlusDomainList;

  @NonNull
  public final LinearLayout llW4PlusDomainOptions;

  @NonNull
  public final LinearLayout llW4PlusPopDomain;

  @NonNull
  public final LinearLayout llW4PlusPopPlanChipBg;

  @NonNull
  public final LinearLayout llW4PlusPopSettingsHeader;

  @NonNull
  public final NestedScrollView svW4PlusDomainList;

  /**
   * The framework Switch here and the SwitchCompat fields below are unrelated classes, since
   * SwitchCompat extends CompoundButton rather than Switch, so changing this widget in the layout
   * requires changing this type too, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch switchOpenAiClone;

  @NonNull
  public final SwitchCompat switchW4PlusPopMemory;

  @NonNull
  public final SwitchCompat switchW4PlusPopRefine;

  @NonNull
  public final SwitchCompat switchW4PlusPopSummary;

  @NonNull
  public final TextView tvCopySubtitle;

  @NonNull
  public final TextView tvCopyTitle;

  @NonNull
  public final TextView tvCopyXing;

  @NonNull
  public final TextView tvQuickPrecision;

  @NonNull
  public final TextView tvQuickTitle;

  @NonNull
  public final TextView tvW4PlusPopDomainLock;

  @NonNull
  public final TextView tvW4PlusPopDomainValue;

  @NonNull
  public final TextView tvW4PlusPopMemoryLock;

  @NonNull
  public final TextView tvW4PlusPopModelTitle;

  @NonNull
  public final TextView tvW4PlusPopPlanName;

  @NonNull
  public final TextView tvW4PlusPopRefineTitle;

  @NonNull
  public final TextView tvW4PlusPopSummaryLock;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null; the parameter order is the order bind passes them in.
   */
  private PopSelectAiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPop,
      @NonNull ConstraintLayout clVoiceClone, @NonNull ConstraintLayout ctAi1,
      @NonNull ConstraintLayout ctRendaniaAi, @NonNull ConstraintLayout ctW4PlusPopRefine,
      @NonNull FrameLayout flSwitchLab, @NonNull FrameLayout flW4PlusPopPlanChip,
      @NonNull ImageView ivAi1Button, @NonNull ImageView ivCopyTip,
      @NonNull ImageView ivRendaniaAiButton, @NonNull ImageView ivRendaniaPrecision,
      @NonNull ImageView ivRendaniaQuick, @NonNull ImageView ivW4PlusDomainListClose,
      @NonNull ImageView ivW4PlusPopDomainArrow, @NonNull ImageView ivW4PlusPopPlanIcon,
      @NonNull ImageView ivW4PlusPopRefineIcon, @NonNull LinearLayout llW4PlusAiSettings,
      @NonNull LinearLayout llW4PlusDomainList, @NonNull LinearLayout llW4PlusDomainOptions,
      @NonNull LinearLayout llW4PlusPopDomain, @NonNull LinearLayout llW4PlusPopPlanChipBg,
      @NonNull LinearLayout llW4PlusPopSettingsHeader, @NonNull NestedScrollView svW4PlusDomainList,
      @NonNull Switch switchOpenAiClone, @NonNull SwitchCompat switchW4PlusPopMemory,
      @NonNull SwitchCompat switchW4PlusPopRefine, @NonNull SwitchCompat switchW4PlusPopSummary,
      @NonNull TextView tvCopySubtitle, @NonNull TextView tvCopyTitle, @NonNull TextView tvCopyXing,
      @NonNull TextView tvQuickPrecision, @NonNull TextView tvQuickTitle,
      @NonNull TextView tvW4PlusPopDomainLock, @NonNull TextView tvW4PlusPopDomainValue,
      @NonNull TextView tvW4PlusPopMemoryLock, @NonNull TextView tvW4PlusPopModelTitle,
      @NonNull TextView tvW4PlusPopPlanName, @NonNull TextView tvW4PlusPopRefineTitle,
      @NonNull TextView tvW4PlusPopSummaryLock, @NonNull View viewMask) {
    this.rootView = rootView;
    this.clPop = clPop;
    this.clVoiceClone = clVoiceClone;
    this.ctAi1 = ctAi1;
    this.ctRendaniaAi = ctRendaniaAi;
    this.ctW4PlusPopRefine = ctW4PlusPopRefine;
    this.flSwitchLab = flSwitchLab;
    this.flW4PlusPopPlanChip = flW4PlusPopPlanChip;
    this.ivAi1Button = ivAi1Button;
    this.ivCopyTip = ivCopyTip;
    this.ivRendaniaAiButton = ivRendaniaAiButton;
    this.ivRendaniaPrecision = ivRendaniaPrecision;
    this.ivRendaniaQuick = ivRendaniaQuick;
    this.ivW4PlusDomainListClose = ivW4PlusDomainListClose;
    this.ivW4PlusPopDomainArrow = ivW4PlusPopDomainArrow;
    this.ivW4PlusPopPlanIcon = ivW4PlusPopPlanIcon;
    this.ivW4PlusPopRefineIcon = ivW4PlusPopRefineIcon;
    this.llW4PlusAiSettings = llW4PlusAiSettings;
    this.llW4PlusDomainList = llW4PlusDomainList;
    this.llW4PlusDomainOptions = llW4PlusDomainOptions;
    this.llW4PlusPopDomain = llW4PlusPopDomain;
    this.llW4PlusPopPlanChipBg = llW4PlusPopPlanChipBg;
    this.llW4PlusPopSettingsHeader = llW4PlusPopSettingsHeader;
    this.svW4PlusDomainList = svW4PlusDomainList;
    this.switchOpenAiClone = switchOpenAiClone;
    this.switchW4PlusPopMemory = switchW4PlusPopMemory;
    this.switchW4PlusPopRefine = switchW4PlusPopRefine;
    this.switchW4PlusPopSummary = switchW4PlusPopSummary;
    this.tvCopySubtitle = tvCopySubtitle;
    this.tvCopyTitle = tvCopyTitle;
    this.tvCopyXing = tvCopyXing;
    this.tvQuickPrecision = tvQuickPrecision;
    this.tvQuickTitle = tvQuickTitle;
    this.tvW4PlusPopDomainLock = tvW4PlusPopDomainLock;
    this.tvW4PlusPopDomainValue = tvW4PlusPopDomainValue;
    this.tvW4PlusPopMemoryLock = tvW4PlusPopMemoryLock;
    this.tvW4PlusPopModelTitle = tvW4PlusPopModelTitle;
    this.tvW4PlusPopPlanName = tvW4PlusPopPlanName;
    this.tvW4PlusPopRefineTitle = tvW4PlusPopRefineTitle;
    this.tvW4PlusPopSummaryLock = tvW4PlusPopSummaryLock;
    this.viewMask = viewMask;
  }

  /**
   * Returns the view bind received, which on the inflate path is the layout's own root, never the
   * parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with no parent to read them from, the inflater gives
   * the root no LayoutParams until the caller adds it to a container.
   */
  @NonNull
  public static PopSelectAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the root LayoutParams during inflation and, when
   * attachToParent is true, as the container it is added to; attachToParent true with a null
   * parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static PopSelectAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's root; with true,
    // LayoutInflater would return the parent instead, and bind would search and cast the wrong
    // view. Attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.pop_select_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attaching, so if bind throws, the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds all 40 ids below rootView; rootView itself must be a
   * ConstraintLayout, which is only checked at construction, after every lookup has passed.
   */
  @NonNull
  public static PopSelectAiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was
    // being looked up, for the error message.
    int id;
    // The labeled block serves as the failure path: success returns from inside it, and any break
    // falls through to the throw after it.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      id = AppResources.id.cl_pop;
      // The result is cast to the variable's type on assignment, so a view with this id but of a
      // different class throws ClassCastException here instead of taking the null branch.
      ConstraintLayout clPop = ViewBindings.findChildViewById(rootView, id);
      // The first absent view stops the search and later lookups are skipped; with both cl_pop and
      // viewMask absent, only cl_pop is reported.
      if (clPop == null) {
        break missingId;
      }

      // Every step sets id before the lookup that uses it, which keeps id equal to the view just
      // searched for whenever a break happens.
      id = AppResources.id.cl_voice_clone;
      ConstraintLayout clVoiceClone = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceClone == null) {
        break missingId;
      }

      id = AppResources.id.ct_ai_1;
      ConstraintLayout ctAi1 = ViewBindings.findChildViewById(rootView, id);
      if (ctAi1 == null) {
        break missingId;
      }

      id = AppResources.id.ct_rendania_ai;
      ConstraintLayout ctRendaniaAi = ViewBindings.findChildViewById(rootView, id);
      if (ctRendaniaAi == null) {
        break missingId;
      }

      id = AppResources.id.ctW4PlusPopRefine;
      ConstraintLayout ctW4PlusPopRefine = ViewBindings.findChildViewById(rootView, id);
      if (ctW4PlusPopRefine == null) {
        break missingId;
      }

      id = AppResources.id.flSwitchLab;
      FrameLayout flSwitchLab = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLab == null) {
        break missingId;
      }

      id = AppResources.id.flW4PlusPopPlanChip;
      FrameLayout flW4PlusPopPlanChip = ViewBindings.findChildViewById(rootView, id);
      if (flW4PlusPopPlanChip == null) {
        break missingId;
      }

      id = AppResources.id.iv_ai_1_button;
      ImageView ivAi1Button = ViewBindings.findChildViewById(rootView, id);
      if (ivAi1Button == null) {
        break missingId;
      }

      id = AppResources.id.iv_copy_tip;
      ImageView ivCopyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyTip == null) {
        break missingId;
      }

      id = AppResources.id.iv_rendania_ai_button;
      ImageView ivRendaniaAiButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRendaniaAiButton == null) {
        break missingId;
      }

      id = AppResources.id.iv_rendania_precision;
      ImageView ivRendaniaPrecision = ViewBindings.findChildViewById(rootView, id);
      if (ivRendaniaPrecision == null) {
        break missingId;
      }

      id = AppResources.id.iv_rendania_quick;
      ImageView ivRendaniaQuick = ViewBindings.findChildViewById(rootView, id);
      if (ivRendaniaQuick == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusDomainListClose;
      ImageView ivW4PlusDomainListClose = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusDomainListClose == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusPopDomainArrow;
      ImageView ivW4PlusPopDomainArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPopDomainArrow == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusPopPlanIcon;
      ImageView ivW4PlusPopPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPopPlanIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusPopRefineIcon;
      ImageView ivW4PlusPopRefineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPopRefineIcon == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusAiSettings;
      LinearLayout llW4PlusAiSettings = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusAiSettings == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusDomainList;
      LinearLayout llW4PlusDomainList = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusDomainList == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusDomainOptions;
      LinearLayout llW4PlusDomainOptions = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusDomainOptions == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusPopDomain;
      LinearLayout llW4PlusPopDomain = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusPopDomain == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusPopPlanChipBg;
      LinearLayout llW4PlusPopPlanChipBg = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusPopPlanChipBg == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusPopSettingsHeader;
      LinearLayout llW4PlusPopSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusPopSettingsHeader == null) {
        break missingId;
      }

      id = AppResources.id.svW4PlusDomainList;
      NestedScrollView svW4PlusDomainList = ViewBindings.findChildViewById(rootView, id);
      if (svW4PlusDomainList == null) {
        break missingId;
      }

      id = AppResources.id.switch_open_ai_clone;
      Switch switchOpenAiClone = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenAiClone == null) {
        break missingId;
      }

      id = AppResources.id.switchW4PlusPopMemory;
      SwitchCompat switchW4PlusPopMemory = ViewBindings.findChildViewById(rootView, id);
      if (switchW4PlusPopMemory == null) {
        break missingId;
      }

      id = AppResources.id.switchW4PlusPopRefine;
      SwitchCompat switchW4PlusPopRefine = ViewBindings.findChildViewById(rootView, id);
      if (switchW4PlusPopRefine == null) {
        break missingId;
      }

      id = AppResources.id.switchW4PlusPopSummary;
      SwitchCompat switchW4PlusPopSummary = ViewBindings.findChildViewById(rootView, id);
      if (switchW4PlusPopSummary == null) {
        break missingId;
      }

      id = AppResources.id.tv_copy_subtitle;
      TextView tvCopySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_copy_title;
      TextView tvCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_copy_xing;
      TextView tvCopyXing = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyXing == null) {
        break missingId;
      }

      id = AppResources.id.tv_quick_precision;
      TextView tvQuickPrecision = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPrecision == null) {
        break missingId;
      }

      id = AppResources.id.tv_quick_title;
      TextView tvQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopDomainLock;
      TextView tvW4PlusPopDomainLock = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopDomainLock == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopDomainValue;
      TextView tvW4PlusPopDomainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopDomainValue == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopMemoryLock;
      TextView tvW4PlusPopMemoryLock = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopMemoryLock == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopModelTitle;
      TextView tvW4PlusPopModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopModelTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopPlanName;
      TextView tvW4PlusPopPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopPlanName == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopRefineTitle;
      TextView tvW4PlusPopRefineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopRefineTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusPopSummaryLock;
      TextView tvW4PlusPopSummaryLock = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPopSummaryLock == null) {
        break missingId;
      }

      // Last lookup; since its type is plain View, only absence can make it fail.
      id = AppResources.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. Several arguments share a type, such
      // as the twelve TextViews, so swapping two of them would still compile but put views in the
      // wrong fields; the order must follow the constructor's parameters. The cast of rootView to
      // ConstraintLayout happens here and throws ClassCastException for any other root.
      return new PopSelectAiBinding((ConstraintLayout) rootView, clPop, clVoiceClone, ctAi1,
          ctRendaniaAi, ctW4PlusPopRefine, flSwitchLab, flW4PlusPopPlanChip, ivAi1Button,
          ivCopyTip, ivRendaniaAiButton, ivRendaniaPrecision, ivRendaniaQuick,
          ivW4PlusDomainListClose, ivW4PlusPopDomainArrow, ivW4PlusPopPlanIcon,
          ivW4PlusPopRefineIcon, llW4PlusAiSettings, llW4PlusDomainList, llW4PlusDomainOptions,
          llW4PlusPopDomain, llW4PlusPopPlanChipBg, llW4PlusPopSettingsHeader, svW4PlusDomainList,
          switchOpenAiClone, switchW4PlusPopMemory, switchW4PlusPopRefine, switchW4PlusPopSummary,
          tvCopySubtitle, tvCopyTitle, tvCopyXing, tvQuickPrecision, tvQuickTitle,
          tvW4PlusPopDomainLock, tvW4PlusPopDomainValue, tvW4PlusPopMemoryLock,
          tvW4PlusPopModelTitle, tvW4PlusPopPlanName, tvW4PlusPopRefineTitle,
          tvW4PlusPopSummaryLock, viewMask);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // name; for example, if iv_copy_tip is the first absent view, the message ends in
    // :id/iv_copy_tip after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
