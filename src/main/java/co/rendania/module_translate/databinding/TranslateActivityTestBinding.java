/*
 * Binds the translate_activity_test layout to typed references: a ConstraintLayout root plus
 * thirty-six Button fields, each filled from one view id. The two inflate methods build the view
 * tree from the layout and hand its root to bind. bind looks up each id in a fixed order and
 * passes the results, in that same order, to the private constructor. A binding exists only once
 * every lookup has succeeded, so callers can read any field without null checks. A missing view
 * instead raises an exception naming the first absent id, and the object keeps no state besides
 * these final references.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; all fields are
 * final and set once in the constructor.
 */
public final class TranslateActivityTestBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public Button below is the view found in bind under the id with the matching snake-case
   * name, for example btnEnterMode from R_2.id.btn_enter_mode and btnZeroTouchSwitchUp from
   * R_2.id.btn_zero_touch_switchUp; none can be null after construction.
   */
  @NonNull
  public final Button btnEnterMode;

  @NonNull
  public final Button btnExitMode;

  @NonNull
  public final Button btnMTouchExchangeLang;

  @NonNull
  public final Button btnMTouchStart;

  @NonNull
  public final Button btnMTouchStop;

  @NonNull
  public final Button btnMTouchSwitchL;

  @NonNull
  public final Button btnMTouchSwitchR;

  @NonNull
  public final Button btnPauseMode;

  @NonNull
  public final Button btnResumeMode;

  @NonNull
  public final Button btnUpdateModeChannel;

  @NonNull
  public final Button btnW4SimualExchangeLang;

  @NonNull
  public final Button btnW4SimualStart;

  @NonNull
  public final Button btnW4SimualStop;

  @NonNull
  public final Button btnWt2ManualExchangeLang;

  @NonNull
  public final Button btnWt2ManualStart;

  @NonNull
  public final Button btnWt2ManualStop;

  @NonNull
  public final Button btnWt2ManualSwitch1;

  @NonNull
  public final Button btnWt2ManualSwitch2;

  @NonNull
  public final Button btnWt2SimualExchangeLang;

  @NonNull
  public final Button btnWt2SimualStart;

  @NonNull
  public final Button btnWt2SimualStop;

  @NonNull
  public final Button btnWt2SpeakExchangeLang;

  @NonNull
  public final Button btnWt2SpeakStart;

  @NonNull
  public final Button btnWt2SpeakStop;

  @NonNull
  public final Button btnZeroConfStart;

  @NonNull
  public final Button btnZeroConfStop;

  @NonNull
  public final Button btnZeroExchangeLang;

  @NonNull
  public final Button btnZeroInterStart;

  @NonNull
  public final Button btnZeroInterStop;

  @NonNull
  public final Button btnZeroStart;

  @NonNull
  public final Button btnZeroStop;

  @NonNull
  public final Button btnZeroTouchExchangeLang;

  @NonNull
  public final Button btnZeroTouchStart;

  @NonNull
  public final Button btnZeroTouchStop;

  @NonNull
  public final Button btnZeroTouchSwitchDown;

  @NonNull
  public final Button btnZeroTouchSwitchUp;

  /**
   * Fields, constructor parameters and lookups in bind all follow the same alphabetical order.
   * Keeping them aligned matters because the constructor takes thirty-six Buttons by position, and
   * swapping two arguments would still compile but bind the wrong views.
   */
  private TranslateActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnterMode, @NonNull Button btnExitMode,
      @NonNull Button btnMTouchExchangeLang, @NonNull Button btnMTouchStart,
      @NonNull Button btnMTouchStop, @NonNull Button btnMTouchSwitchL,
      @NonNull Button btnMTouchSwitchR, @NonNull Button btnPauseMode,
      @NonNull Button btnResumeMode, @NonNull Button btnUpdateModeChannel,
      @NonNull Button btnW4SimualExchangeLang, @NonNull Button btnW4SimualStart,
      @NonNull Button btnW4SimualStop, @NonNull Button btnWt2ManualExchangeLang,
      @NonNull Button btnWt2ManualStart, @NonNull Button btnWt2ManualStop,
      @NonNull Button btnWt2ManualSwitch1, @NonNull Button btnWt2ManualSwitch2,
      @NonNull Button btnWt2SimualExchangeLang, @NonNull Button btnWt2SimualStart,
      @NonNull Button btnWt2SimualStop, @NonNull Button btnWt2SpeakExchangeLang,
      @NonNull Button btnWt2SpeakStart, @NonNull Button btnWt2SpeakStop,
      @NonNull Button btnZeroConfStart, @NonNull Button btnZeroConfStop,
      @NonNull Button btnZeroExchangeLang, @NonNull Button btnZeroInterStart,
      @NonNull Button btnZeroInterStop, @NonNull Button btnZeroStart, @NonNull Button btnZeroStop,
      @NonNull Button btnZeroTouchExchangeLang, @NonNull Button btnZeroTouchStart,
      @NonNull Button btnZeroTouchStop, @NonNull Button btnZeroTouchSwitchDown,
      @NonNull Button btnZeroTouchSwitchUp) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, the only caller,
    // which reaches this constructor only after every lookup returned a view.
    this.rootView = rootView;
    this.btnEnterMode = btnEnterMode;
    this.btnExitMode = btnExitMode;
    this.btnMTouchExchangeLang = btnMTouchExchangeLang;
    this.btnMTouchStart = btnMTouchStart;
    this.btnMTouchStop = btnMTouchStop;
    this.btnMTouchSwitchL = btnMTouchSwitchL;
    this.btnMTouchSwitchR = btnMTouchSwitchR;
    this.btnPauseMode = btnPauseMode;
    this.btnResumeMode = btnResumeMode;
    this.btnUpdateModeChannel = btnUpdateModeChannel;
    this.btnW4SimualExchangeLang = btnW4SimualExchangeLang;
    this.btnW4SimualStart = btnW4SimualStart;
    this.btnW4SimualStop = btnW4SimualStop;
    this.btnWt2ManualExchangeLang = btnWt2ManualExchangeLang;
    this.btnWt2ManualStart = btnWt2ManualStart;
    this.btnWt2ManualStop = btnWt2ManualStop;
    this.btnWt2ManualSwitch1 = btnWt2ManualSwitch1;
    this.btnWt2ManualSwitch2 = btnWt2ManualSwitch2;
    this.btnWt2SimualExchangeLang = btnWt2SimualExchangeLang;
    this.btnWt2SimualStart = btnWt2SimualStart;
    this.btnWt2SimualStop = btnWt2SimualStop;
    this.btnWt2SpeakExchangeLang = btnWt2SpeakExchangeLang;
    this.btnWt2SpeakStart = btnWt2SpeakStart;
    this.btnWt2SpeakStop = btnWt2SpeakStop;
    this.btnZeroConfStart = btnZeroConfStart;
    this.btnZeroConfStop = btnZeroConfStop;
    this.btnZeroExchangeLang = btnZeroExchangeLang;
    this.btnZeroInterStart = btnZeroInterStart;
    this.btnZeroInterStop = btnZeroInterStop;
    this.btnZeroStart = btnZeroStart;
    this.btnZeroStop = btnZeroStop;
    this.btnZeroTouchExchangeLang = btnZeroTouchExchangeLang;
    this.btnZeroTouchStart = btnZeroTouchStart;
    this.btnZeroTouchStop = btnZeroTouchStop;
    this.btnZeroTouchSwitchDown = btnZeroTouchSwitchDown;
    this.btnZeroTouchSwitchUp = btnZeroTouchSwitchUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was inflated or passed to bind; this class attaches it to a
    // parent only when inflate is called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static TranslateActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add getRoot to a window or view, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the LayoutParams the
    // root is created with.
    View root = inflater.inflate(R_2.layout.translate_activity_test, parent, false);
    // Attaching is done as a separate step after inflation; with attachToParent true, parent must
    // be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing from the freshly inflated tree, bind throws here and no
    // binding is returned.
    return bind(root);
  }

  /**
   * Works on an existing tree, such as one inflated elsewhere; rootView must be a ConstraintLayout
   * with every required id somewhere below it.
   */
  @NonNull
  public static TranslateActivityTestBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends the block and is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it; only the
    // return at the end of the block skips that code. id is reassigned before each lookup, so at
    // the jump it still holds the id that was not found.
    missingId: {
      id = R_2.id.btn_enter_mode;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // If rootView is not a ViewGroup it returns null, so this first lookup fails and
      // btn_enter_mode is the id reported.
      Button btnEnterMode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterMode == null) {
        break missingId;
      }

      id = R_2.id.btn_exit_mode;
      Button btnExitMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitMode == null) {
        break missingId;
      }

      id = R_2.id.btn_m_touch_exchange_lang;
      Button btnMTouchExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnMTouchExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_m_touch_start;
      Button btnMTouchStart = ViewBindings.findChildViewById(rootView, id);
      if (btnMTouchStart == null) {
        break missingId;
      }

      id = R_2.id.btn_m_touch_stop;
      Button btnMTouchStop = ViewBindings.findChildViewById(rootView, id);
      if (btnMTouchStop == null) {
        break missingId;
      }

      id = R_2.id.btn_m_touch_switchL;
      Button btnMTouchSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (btnMTouchSwitchL == null) {
        break missingId;
      }

      id = R_2.id.btn_m_touch_switchR;
      Button btnMTouchSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (btnMTouchSwitchR == null) {
        break missingId;
      }

      // Example: if the layout lacks btn_pause_mode, the seven lookups above succeed and this one
      // returns null. id stays R_2.id.btn_pause_mode and the exception names that resource; the
      // lookups after it are never made.
      id = R_2.id.btn_pause_mode;
      Button btnPauseMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseMode == null) {
        break missingId;
      }

      id = R_2.id.btn_resume_mode;
      Button btnResumeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeMode == null) {
        break missingId;
      }

      id = R_2.id.btn_update_mode_channel;
      Button btnUpdateModeChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateModeChannel == null) {
        break missingId;
      }

      id = R_2.id.btn_w4_simual_exchange_lang;
      Button btnW4SimualExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnW4SimualExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_w4_simual_start;
      Button btnW4SimualStart = ViewBindings.findChildViewById(rootView, id);
      if (btnW4SimualStart == null) {
        break missingId;
      }

      id = R_2.id.btn_w4_simual_stop;
      Button btnW4SimualStop = ViewBindings.findChildViewById(rootView, id);
      if (btnW4SimualStop == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_manual_exchange_lang;
      Button btnWt2ManualExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2ManualExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_manual_start;
      Button btnWt2ManualStart = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2ManualStart == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_manual_stop;
      Button btnWt2ManualStop = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2ManualStop == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_manual_switch1;
      Button btnWt2ManualSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2ManualSwitch1 == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_manual_switch2;
      Button btnWt2ManualSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2ManualSwitch2 == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_simual_exchange_lang;
      Button btnWt2SimualExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SimualExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_simual_start;
      Button btnWt2SimualStart = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SimualStart == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_simual_stop;
      Button btnWt2SimualStop = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SimualStop == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_speak_exchange_lang;
      Button btnWt2SpeakExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SpeakExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_speak_start;
      Button btnWt2SpeakStart = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SpeakStart == null) {
        break missingId;
      }

      id = R_2.id.btn_wt2_speak_stop;
      Button btnWt2SpeakStop = ViewBindings.findChildViewById(rootView, id);
      if (btnWt2SpeakStop == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_conf_start;
      Button btnZeroConfStart = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroConfStart == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_conf_stop;
      Button btnZeroConfStop = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroConfStop == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_exchange_lang;
      Button btnZeroExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_inter_start;
      Button btnZeroInterStart = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroInterStart == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_inter_stop;
      Button btnZeroInterStop = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroInterStop == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_start;
      Button btnZeroStart = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroStart == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_stop;
      Button btnZeroStop = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroStop == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_touch_exchange_lang;
      Button btnZeroTouchExchangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroTouchExchangeLang == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_touch_start;
      Button btnZeroTouchStart = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroTouchStart == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_touch_stop;
      Button btnZeroTouchStop = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroTouchStop == null) {
        break missingId;
      }

      id = R_2.id.btn_zero_touch_switchDown;
      Button btnZeroTouchSwitchDown = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroTouchSwitchDown == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-six Buttons are non-null.
      id = R_2.id.btn_zero_touch_switchUp;
      Button btnZeroTouchSwitchUp = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroTouchSwitchUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // button was found, because it runs only after all the lookups.
      return new TranslateActivityTestBinding((ConstraintLayout) rootView, btnEnterMode,
          btnExitMode, btnMTouchExchangeLang, btnMTouchStart, btnMTouchStop, btnMTouchSwitchL,
          btnMTouchSwitchR, btnPauseMode, btnResumeMode, btnUpdateModeChannel,
          btnW4SimualExchangeLang, btnW4SimualStart, btnW4SimualStop, btnWt2ManualExchangeLang,
          btnWt2ManualStart, btnWt2ManualStop, btnWt2ManualSwitch1, btnWt2ManualSwitch2,
          btnWt2SimualExchangeLang, btnWt2SimualStart, btnWt2SimualStop, btnWt2SpeakExchangeLang,
          btnWt2SpeakStart, btnWt2SpeakStop, btnZeroConfStart, btnZeroConfStop,
          btnZeroExchangeLang, btnZeroInterStart, btnZeroInterStop, btnZeroStart, btnZeroStop,
          btnZeroTouchExchangeLang, btnZeroTouchStart, btnZeroTouchStop, btnZeroTouchSwitchDown,
          btnZeroTouchSwitchUp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance ever holds a null field; the
    // message names only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
