/*
 * View binding for the activity_blescan layout. bind() looks up fifteen child views in a fixed
 * order and stops at the first one that is absent. If every lookup succeeds, the root is cast to
 * ConstraintLayout and wrapped together with six of those children. The other nine must exist but
 * are dropped once found. A missing child ends in a NullPointerException built from that id's
 * resource name. inflate() creates the layout without a parent and delegates to bind().
 */
package co.rendania.btkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.btkit.R;

public final class ActivityBlescanBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The six final child fields below are the only children a caller can reach. Each is set once by
   * the constructor.
   */
  public final ImageButton btnQuestion;

  public final Button btnScan;

  public final Button btnStartTest;

  public final ConstraintLayout llBottomContent;

  public final TextView tvTipContent;

  public final TextView tvTipTitle;

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The constructor takes the root and the six kept children in declaration order. It does not
   * check them for null; bind() is what guarantees they exist.
   */
  public ActivityBlescanBinding(ConstraintLayout rootView,
      ImageButton btnQuestion, Button btnScan, Button btnStartTest,
      ConstraintLayout llBottomContent,
      TextView tvTipContent, TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnQuestion = btnQuestion;
    this.btnScan = btnScan;
    this.btnStartTest = btnStartTest;
    this.llBottomContent = llBottomContent;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @NonNull
  public static ActivityBlescanBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and not attached, so the caller adds getRoot() to
    // its own hierarchy.
    return bind(inflater.inflate(R.layout.activity_blescan, null, false));
  }

  @NonNull
  public static ActivityBlescanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break, id names exactly the view that
    // was missing. For example, if et_mac is absent, the three button lookups pass, id holds
    // R.id.et_mac, and the exception names that resource.
    missingId: {
      id = R.id.btn_question;
      ImageButton btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_start_test;
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      // et_mac, et_name, et_uuid, img_loading, layout_setting, list_device, ll_bottom,
      // ll_device_content and txt_setting are checked but never stored. Removing any of them from
      // the layout still makes bind() throw.
      id = R.id.et_mac;
      EditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_uuid;
      EditText etUuid = ViewBindings.findChildViewById(rootView, id);
      if (etUuid == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.list_device;
      ListView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      ConstraintLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_device_content;
      LinearLayout llDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.txt_setting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The cast assumes the layout root
      // is a ConstraintLayout.
      return new ActivityBlescanBinding((ConstraintLayout) rootView, btnQuestion, btnScan,
          btnStartTest, llBottomContent, tvTipContent, tvTipTitle);
    }
    // Reached only through a break, with id still holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
