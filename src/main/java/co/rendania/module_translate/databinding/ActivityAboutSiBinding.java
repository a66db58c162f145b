/*
 * Binds the activity_about_si layout: it finds cl_content and the included title bar by ID and
 * uses the root view itself as clRoot. bind fails with a NullPointerException naming the first
 * required ID it cannot find. The inflate overloads only create the view tree and then hand it to
 * bind.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;

import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityAboutSiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityAboutSiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutSiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_about_si, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the ID that was
    // being looked up, which the error message then names.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is also exposed as clRoot, so the layout's top element must be a ConstraintLayout
      // or this cast fails.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The included title bar is wrapped by its own binding class, which checks that layout's
      // children.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityAboutSiBinding((ConstraintLayout) rootView, clContent, clRoot,
          binding_vTitleBar);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the missing
    // view, such as its id/cl_content entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
