/*
 * Declares two POST calls that Retrofit turns into requests against the base URL. A recharge is
 * sent as the serialized request object, and a coupon purchase as a JSON map whose keys the caller
 * chooses.
 */
package com.ri.rechargeportal.data.remote

import com.ri.rechargeportal.data.operators.model.recharge.MakeRechargeResponse
import com.ri.rechargeportal.data.pancard.model.PanCardPurchaseCouponResponse
import com.ri.rechargeportal.domain.operators.model.recharge.MakeRecharge
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The recharge-portal API calls that the app makes.
 */
interface ApiService {
    @POST("api/recharge/make-recharge")
    suspend fun makeRecharge(@Body request: MakeRecharge): MakeRechargeResponse

    @POST("api/pancard/purchase-coupon")
    suspend fun panCardPurchaseCoupon(@Body request: Map<String, String?>): PanCardPurchaseCouponResponse
}
