/*
 * Turns a click on an autolink item into a string callback by passing along the item's original
 * text.
 */
package com.rendania.upup.comm.dialog

import io.github.armcha.autolink.AutoLinkItem

class ConfirmCancelLinkItemClickListener(private val linkClicked: (String) -> Unit) :
    (AutoLinkItem) -> Unit
{
    override fun invoke(autoLinkItem: AutoLinkItem)
    {
        linkClicked.invoke(autoLinkItem.originalText)
    }
}
