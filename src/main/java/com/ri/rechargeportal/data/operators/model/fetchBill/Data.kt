/*
 * Moshi JSON model for the bill details inside a fetch-bill response, with every field held as a
 * nullable String.
 */
package com.ri.rechargeportal.data.operators.model.fetchBill

import com.squareup.moshi.Json

data class Data(
    @Json(name = "name")
    val name: String?,
    @Json(name = "billNo")
    val billNo: String?,
    @Json(name = "billDate")
    val billDate: String?,
    @Json(name = "dueDate")
    val dueDate: String?,
    @Json(name = "amount")
    val amount: String?,
    @Json(name = "1monthAmount")
    val oneMonthAmount: String?,
    @Json(name = "2monthAmount")
    val twoMonthAmount: String?,
    @Json(name = "3monthAmount")
    val threeMonthAmount: String?
)
