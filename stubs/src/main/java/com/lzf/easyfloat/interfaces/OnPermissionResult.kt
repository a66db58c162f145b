/* Stand-in for EasyFloat's OnPermissionResult (see EasyFloat): the overlay permission's state. */
package com.lzf.easyfloat.interfaces

fun interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
