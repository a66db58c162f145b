/*
 * No-argument callback that DialogButtonClickListener runs before dismissing on an OK click.
 */
package com.github.dormetix.chat.otherui;

public interface DialogClickCallback {
	void onClick();
}
