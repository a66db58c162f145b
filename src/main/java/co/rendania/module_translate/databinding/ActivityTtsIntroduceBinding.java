/*
 * Binds the activity_tts_introduce layout, whose only required child is an included title bar.
 * bind finds that child by id and wraps it in CommIncludeTitleBarBinding, so callers reach the
 * title bar's views through vTitleBar rather than through fields here. The root must be a
 * LinearLayout.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityTtsIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view. Its root is the child found under the vTitleBar id.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityTtsIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtsIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtsIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_tts_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtsIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = AppResources.id.vTitleBar;
      // Only the include's root is checked here. Its inner views are resolved by
      // CommIncludeTitleBarBinding.bind below.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The cast requires the passed root to be a LinearLayout.
      return new ActivityTtsIntroduceBinding((LinearLayout) rootView, binding_vTitleBar);
    }
    // Reached only when vTitleBar is absent, since that is the single lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
