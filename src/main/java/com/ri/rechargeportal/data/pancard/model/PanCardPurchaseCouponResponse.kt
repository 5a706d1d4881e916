/*
 * The coupon purchase reply as Moshi reads it; absent keys become null.
 */
package com.ri.rechargeportal.data.pancard.model

import com.squareup.moshi.Json

data class PanCardPurchaseCouponResponse(
    @Json(name = "status")
    val status: String?,
    @Json(name = "message")
    val message: String?
)
