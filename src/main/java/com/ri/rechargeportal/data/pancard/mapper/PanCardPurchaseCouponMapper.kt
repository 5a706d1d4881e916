/*
 * Copies the coupon purchase reply's status and message into the domain model, keeping nulls as
 * they are. Nothing else is read.
 */
package com.ri.rechargeportal.data.pancard.mapper

import com.ri.rechargeportal.data.pancard.model.PanCardPurchaseCouponResponse
import com.ri.rechargeportal.domain.pancard.model.PanCardPurchaseCoupon

class PanCardPurchaseCouponMapper {
    fun map(response: PanCardPurchaseCouponResponse): PanCardPurchaseCoupon {
        return PanCardPurchaseCoupon(
            status = response.status,
            message = response.message
        )
    }
}
