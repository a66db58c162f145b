/*
 * Cancel listener that nulls the holder's alertDialog, owner and builder references when the
 * dialog is cancelled, so the holder no longer keeps them.
 */
package com.github.dormetix.chat.otherui;

import holder.DialogHolder;

import android.content.DialogInterface;

public final class BottomDialogCancelListener implements DialogInterface.OnCancelListener{
	public final DialogHolder dialog;
	public BottomDialogCancelListener(DialogHolder dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public void onCancel(DialogInterface dialog) {		
		this.dialog.alertDialog = null;
		this.dialog.owner = null;
		this.dialog.builder = null;
	}
}
