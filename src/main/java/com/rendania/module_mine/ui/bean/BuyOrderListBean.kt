/*
 * A growable list of BuyOrderItem entries; its remove, removeAt and size overrides just delegate
 * to ArrayList unchanged.
 */
package com.rendania.module_mine.ui.bean

class BuyOrderListBean:ArrayList<BuyOrderItem>(){
    override fun remove(element: BuyOrderItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): BuyOrderItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
