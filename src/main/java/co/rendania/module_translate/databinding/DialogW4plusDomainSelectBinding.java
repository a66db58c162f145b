/*
 * Gives typed access to the dialog_w4plus_domain_select layout, whose root is a LinearLayout. It
 * holds a close icon, a NestedScrollView and an inner LinearLayout for options. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each of the three children by
 * ID and throws on the first one missing, so a returned instance always has all fields set.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class DialogW4plusDomainSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivW4PlusDomainDialogClose;

  /**
   * A child LinearLayout found by its own ID; it is a separate view from the root LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llW4PlusDomainDialogOptions;

  @NonNull
  public final NestedScrollView svW4PlusDomainDialog;

  @NonNull
  public static DialogW4plusDomainSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogW4plusDomainSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root manually. Passing attach as true would make
    // LayoutInflater return the parent, and bind needs the layout root.
    View root = inflater.inflate(AppResources.layout.dialog_w4plus_domain_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogW4plusDomainSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivW4PlusDomainDialogClose, @NonNull LinearLayout llW4PlusDomainDialogOptions,
      @NonNull NestedScrollView svW4PlusDomainDialog) {
    this.rootView = rootView;
    this.ivW4PlusDomainDialogClose = ivW4PlusDomainDialogClose;
    this.llW4PlusDomainDialogOptions = llW4PlusDomainDialogOptions;
    this.svW4PlusDomainDialog = svW4PlusDomainDialog;
  }

  @NonNull
  public static DialogW4plusDomainSelectBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's ID so the error path can name the missing view.
    int id;
    // A break from this labeled block means a required view was absent. Falling through to its end
    // never happens, because the block ends with a return.
    missingId: {
      id = AppResources.id.ivW4PlusDomainDialogClose;
      ImageView ivW4PlusDomainDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusDomainDialogClose == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusDomainDialogOptions;
      LinearLayout llW4PlusDomainDialogOptions = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusDomainDialogOptions == null) {
        break missingId;
      }

      id = AppResources.id.svW4PlusDomainDialog;
      NestedScrollView svW4PlusDomainDialog = ViewBindings.findChildViewById(rootView, id);
      if (svW4PlusDomainDialog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogW4plusDomainSelectBinding((LinearLayout) rootView, ivW4PlusDomainDialogClose,
          llW4PlusDomainDialogOptions, svW4PlusDomainDialog);
    }
    // Looks up the entry name of the failing ID, in package:id/entry form, to make the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
