/*
 * Domain copy of the fetched bill details, made Parcelable so it can travel through an Android
 * Parcel. writeToParcel writes the eight strings in declaration order, and CREATOR rebuilds the
 * object through the Parcel constructor, which reads them back in that order.
 */
package com.ri.rechargeportal.domain.operators.model.fetchBill

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val name: String?,
    val billNo: String?,
    val billDate: String?,
    val dueDate: String?,
    val amount: String?,
    val oneMonthAmount: String?,
    val twoMonthAmount: String?,
    val threeMonthAmount: String?
) : Parcelable {
    /**
     * Parcel stores no field names, so these reads must match writeToParcel one for one; adding,
     * removing or reordering a property means changing both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(billNo)
        parcel.writeString(billDate)
        parcel.writeString(dueDate)
        parcel.writeString(amount)
        parcel.writeString(oneMonthAmount)
        parcel.writeString(twoMonthAmount)
        parcel.writeString(threeMonthAmount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
