/*
 * Closes the owning WebviewBottomDialogActivity when the dialog it is registered on is dismissed,
 * so dismissing the sheet also ends the activity.
 */
package com.github.dormetix.chat.otherui;

import android.content.DialogInterface;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
	 public final WebviewBottomDialogActivity activity;

	 public ActivityDismissListener(WebviewBottomDialogActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onDismiss(DialogInterface dialog) {
		 activity.finish();
	 }
 }
