/*
 * Implements Parcelable by hand so that lists of these pairs can travel in Intent extras.
 */
package com.ri.rechargeportal.domain.operators.model.fetchBill

import android.os.Parcel
import android.os.Parcelable

/**
 * One extra field of a biller (its label and the value entered for it), handed between screens.
 */
data class KeyValueModel(
    val key: String?,
    val value: String?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: key, then value. Changing one order
     * without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the companion by its name CREATOR when rebuilding instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<KeyValueModel> {
        override fun createFromParcel(parcel: Parcel): KeyValueModel {
            return KeyValueModel(parcel)
        }

        override fun newArray(size: Int): Array<KeyValueModel?> {
            return arrayOfNulls(size)
        }
    }
}
