/*
 * Picks the default avatar drawable on each call: the member image for a logged-in non-guest user,
 * otherwise the guest image.
 */
package com.rendania.upup.comm.utils

import androidx.annotation.DrawableRes
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

object AvatarHelper {
    @DrawableRes
    fun defaultAvatarRes(): Int {
        return if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) {
            R.mipmap.mine_head_def_man
        } else {
            R.mipmap.mine_head_def_guest
        }
    }
}
