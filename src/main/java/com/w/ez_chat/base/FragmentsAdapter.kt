/*
 * Pages through a fixed fragment list; a null list gives zero pages.
 */
package com.w.ez_chat.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentsAdapter : FragmentPagerAdapter {

    private val mList: List<Fragment>?

    constructor(fm: FragmentManager?, mList: List<Fragment>?) : super(fm!!) {
        this.mList = mList
    }


    override fun getCount(): Int = mList?.size?:0

    /**
     * A null list or an out-of-range position throws instead of returning a fragment.
     */
    override fun getItem(position: Int): Fragment  = mList?.get(position)!!

}
