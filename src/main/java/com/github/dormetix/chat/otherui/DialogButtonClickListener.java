/*
 * Click listener for a dialog's buttons. It reports each click to the analytics helper, then acts
 * according to buttonId on the DialogHolder it was built with, using the holder's builder callback
 * and alert dialog.
 */
package com.github.dormetix.chat.otherui;

import holder.DialogHolder;

import alert.AlertDialogHolder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.view.View;

import builder.AlertDialogBuilder;

public final class DialogButtonClickListener implements View.OnClickListener {
	public final DialogHolder dialog;
	public final int buttonId;
	/**
	 * 	OK按钮点击监听
	 */
	public static final int OK_BUTTON_CLICK_LISTENER = 0;
	/**
	 * 	取消按钮点击监听
	 */
	public static final int CANCEL_BUTTON_CLICK_LISTENER = 1;
	
	public DialogButtonClickListener(DialogHolder dialog,int buttonId) {
		super();
		this.buttonId = buttonId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		// OK and every id other than CANCEL run the builder's callback when it is set, then
		// dismiss. For example, buttonId 5 takes the default branch and behaves like OK. CANCEL
		// only dismisses.
		switch (buttonId) {
		case OK_BUTTON_CLICK_LISTENER:{
			DialogClickCallback callback = (DialogClickCallback) ((AlertDialogBuilder)dialog.builder).callback;
			if(callback!=null) callback.onClick();	
			((AlertDialogHolder)dialog.alertDialog).dismiss();
		}break;
		default:{
			DialogClickCallback callback = (DialogClickCallback) ((AlertDialogBuilder)dialog.builder).callback;
			if(callback!=null) callback.onClick();	
			((AlertDialogHolder)dialog.alertDialog).dismiss();
		}break;
		case CANCEL_BUTTON_CLICK_LISTENER:{
			((AlertDialogHolder)dialog.alertDialog).dismiss();
		}break;
		}
	}

}
