/*
 * Gives GoodsItem lists their own ArrayList type; every override just calls the ArrayList version,
 * so it behaves like a plain ArrayList<GoodsItem>.
 */
package com.rendania.module_mine.ui.bean

class GoodsListBean : ArrayList<GoodsItem>() {
    /**
     * Matching uses data-class equals, so any equal-field item matches, including googleGoodsItem.
     */
    override fun contains(element: GoodsItem): Boolean {
        return super.contains(element)
    }


    override fun indexOf(element: GoodsItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GoodsItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): GoodsItem {
        return super.removeAt(index)
    }

    /**
     * Removes only the first equal element.
     */
    override fun remove(element: GoodsItem): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size
}
