/*
 * Holds a mutable balance and a custom dialogue completion count, both defaulting to zero, and
 * implements Parcelable by hand rather than through @Parcelize.
 */
package com.rendania.upup.comm.model

import android.os.Parcel
import android.os.Parcelable

data class MineBean (
    var balance: Double = 0.0,
    /**
     * 自定义对话完成次数
     */
    val customTransCount: Int = 0
) :Parcelable{
    /**
     * Reads the double before the int to match the order writeToParcel uses, so swapping either
     * side corrupts restored values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeInt(customTransCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineBean> {
        override fun createFromParcel(parcel: Parcel): MineBean {
            return MineBean(parcel)
        }

        override fun newArray(size: Int): Array<MineBean?> {
            return arrayOfNulls(size)
        }
    }
}
