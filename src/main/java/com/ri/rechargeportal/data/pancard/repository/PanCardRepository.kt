/*
 * Posts the coupon purchase fields as a key-to-value map and maps the reply to the domain model.
 * Failures of the suspend API call reach the caller uncaught.
 */
package com.ri.rechargeportal.data.pancard.repository

import com.ri.rechargeportal.data.pancard.mapper.PanCardPurchaseCouponMapper
import com.ri.rechargeportal.data.remote.ApiService
import com.ri.rechargeportal.domain.pancard.model.PanCardPurchaseCoupon

class PanCardRepository(
    private val apiService: ApiService,
    private val panCardPurchaseCouponMapper: PanCardPurchaseCouponMapper
) {
    suspend fun panCardPurchaseCoupon(request: Map<String, String?>): PanCardPurchaseCoupon =
        panCardPurchaseCouponMapper.map(apiService.panCardPurchaseCoupon(request))
}
