/*
 * Two integer flags that tell whether a dialog holds the app's own language file or another one.
 */
package com.rendania.upup.comm.constant

object CommDialogKey {
    const val SELF_LANGUAGE = 0 //dialog存的是自己语言文件
    const val OTHER_LANGUAGE = 1 //dialog存的不是自己语言文件
}
