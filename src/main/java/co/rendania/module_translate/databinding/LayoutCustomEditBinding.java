/*
 * Binds the custom edit layout: a continue button, a text field and two ConstraintLayout
 * containers found by id. The layout root is also exposed a second time as rootLayout. inflate
 * builds the tree and passes its root to bind, and bind can also wrap a tree built elsewhere. A
 * missing child ends binding with a NullPointerException naming its resource.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;

public final class LayoutCustomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final ConstraintLayout llTopTouch;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public static LayoutCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. A true attachToParent with a null
    // parent fails in addView below.
    View root = inflater.inflate(AppResources.layout.layout_custom_edit, parent, false);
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

  /**
   * rootView and rootLayout receive the same object from bind.
   */
  private LayoutCustomEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull EditText editText,
      @NonNull ConstraintLayout llInput, @NonNull ConstraintLayout llTopTouch,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.editText = editText;
    this.llInput = llInput;
    this.llTopTouch = llTopTouch;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutCustomEditBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = AppResources.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.id.llInput;
      ConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = AppResources.id.llTopTouch;
      ConstraintLayout llTopTouch = ViewBindings.findChildViewById(rootView, id);
      if (llTopTouch == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so only four ids can be reported missing. The
      // root must be a ConstraintLayout or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutCustomEditBinding((ConstraintLayout) rootView, continueBtn, editText,
          llInput, llTopTouch, rootLayout);
    }
    // Order decides the report: with both llInput and llTopTouch absent, the message names
    // llInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
