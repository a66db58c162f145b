/*
 * Binds a MotionLayout-rooted screen and holds twenty required child views as public final fields:
 * two RecyclerViews, several ConstraintLayout and LinearLayout groups, and image and text views.
 * inflate builds the tree unattached, optionally adds it to a parent, and hands the root to bind.
 * bind looks up the twenty ids in a fixed order and either constructs the object or throws, naming
 * the first absent id. Compared with the collect-history binding, it has nine views that binding
 * lacks and none for v_space_line.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class TranslateActivityHistoryBinding implements ViewBinding {
  /**
   * A private root; outside code reaches it only through getRoot, which returns it as a
   * MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout llBottomControl;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llMark;

  @NonNull
  public final ConstraintLayout llRecycle;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final ConstraintLayout llSelectContent;

  @NonNull
  public final ConstraintLayout llSelectMode;

  @NonNull
  public final ConstraintLayout llTopSelect;

  @NonNull
  public final ImageView vBackIcon;

  @NonNull
  public final ImageView vEmpty;

  @NonNull
  public final RecyclerView vRecycleViewHistory;

  /**
   * A second RecyclerView, found under its own id after vRecycleViewHistory; the two are separate
   * views.
   */
  @NonNull
  public final RecyclerView vRecycleViewMenu;

  @NonNull
  public final ImageView vSearchImg;

  @NonNull
  public final TextView vTipSearchText;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  @NonNull
  public final TextView vTitleTv;

  /**
   * The final field; like the others it is public and final, so callers can read it but never swap
   * it for another view.
   */
  @NonNull
  public final ImageView vUpImg;

  @NonNull
  public static TranslateActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses a null parent and no attaching, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without attaching;
    // addView then attaches only on request and throws if parent is null.
    View root = inflater.inflate(R_2.layout.translate_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty lookups share id, so the failure path knows which one broke out. For example,
    // with the first seventeen found and vTitleRightIcon absent, the message names
    // vTitleRightIcon, and vTitleTv and vUpImg are never searched.
    missingId: {
      id = R_2.id.llBottomControl;
      ConstraintLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControl == null) {
        break missingId;
      }

      id = R_2.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R_2.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R_2.id.llExport;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R_2.id.llMark;
      LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
      if (llMark == null) {
        break missingId;
      }

      id = R_2.id.llRecycle;
      ConstraintLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      id = R_2.id.llSearch;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R_2.id.llSelectContent;
      ConstraintLayout llSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectContent == null) {
        break missingId;
      }

      id = R_2.id.llSelectMode;
      ConstraintLayout llSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMode == null) {
        break missingId;
      }

      id = R_2.id.llTopSelect;
      ConstraintLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTopSelect == null) {
        break missingId;
      }

      id = R_2.id.vBackIcon;
      ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBackIcon == null) {
        break missingId;
      }

      id = R_2.id.vEmpty;
      ImageView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R_2.id.vRecycleViewHistory;
      RecyclerView vRecycleViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleViewHistory == null) {
        break missingId;
      }

      // A missing vRecycleViewMenu stops here even though vRecycleViewHistory, found just before,
      // exists; both lists are required.
      id = R_2.id.vRecycleViewMenu;
      RecyclerView vRecycleViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleViewMenu == null) {
        break missingId;
      }

      id = R_2.id.vSearchImg;
      ImageView vSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchImg == null) {
        break missingId;
      }

      id = R_2.id.vTipSearchText;
      TextView vTipSearchText = ViewBindings.findChildViewById(rootView, id);
      if (vTipSearchText == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The last lookup; once it passes, every one of the twenty fields will be non-null.
      id = R_2.id.vUpImg;
      ImageView vUpImg = ViewBindings.findChildViewById(rootView, id);
      if (vUpImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MotionLayout.
      return new TranslateActivityHistoryBinding((MotionLayout) rootView, llBottomControl,
          llDelete, llEmpty, llExport, llMark, llRecycle, llSearch, llSelectContent, llSelectMode,
          llTopSelect, vBackIcon, vEmpty, vRecycleViewHistory, vRecycleViewMenu, vSearchImg,
          vTipSearchText, vTitleLayout, vTitleRightIcon, vTitleTv, vUpImg);
    }
    // Runs only after a break; getResourceName resolves the failed id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private and called only by bind after every lookup has succeeded, so the twenty final fields
   * are non-null for the object's whole life.
   */
  private TranslateActivityHistoryBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout llBottomControl, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llExport, @NonNull LinearLayout llMark,
      @NonNull ConstraintLayout llRecycle, @NonNull ConstraintLayout llSearch,
      @NonNull ConstraintLayout llSelectContent, @NonNull ConstraintLayout llSelectMode,
      @NonNull ConstraintLayout llTopSelect, @NonNull ImageView vBackIcon,
      @NonNull ImageView vEmpty, @NonNull RecyclerView vRecycleViewHistory,
      @NonNull RecyclerView vRecycleViewMenu, @NonNull ImageView vSearchImg,
      @NonNull TextView vTipSearchText, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon, @NonNull TextView vTitleTv, @NonNull ImageView vUpImg) {
    this.rootView = rootView;
    this.llBottomControl = llBottomControl;
    this.llDelete = llDelete;
    this.llEmpty = llEmpty;
    this.llExport = llExport;
    this.llMark = llMark;
    this.llRecycle = llRecycle;
    this.llSearch = llSearch;
    this.llSelectContent = llSelectContent;
    this.llSelectMode = llSelectMode;
    this.llTopSelect = llTopSelect;
    this.vBackIcon = vBackIcon;
    this.vEmpty = vEmpty;
    this.vRecycleViewHistory = vRecycleViewHistory;
    this.vRecycleViewMenu = vRecycleViewMenu;
    this.vSearchImg = vSearchImg;
    this.vTipSearchText = vTipSearchText;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
    this.vTitleTv = vTitleTv;
    this.vUpImg = vUpImg;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Returns the same MotionLayout on every call: the object bind received, cast but not copied.
    return rootView;
  }
}
