/*
 * Collects the coupon form's fourteen values into a map keyed by the names the server reads, then
 * hands the map to the repository.
 */
package com.ri.rechargeportal.domain.pancard.usecase

import com.ri.rechargeportal.data.pancard.repository.PanCardRepository
import com.ri.rechargeportal.domain.pancard.model.PanCardPurchaseCoupon

class GetPanCardPurchaseCouponUseCase(private val panCardRepository: PanCardRepository) {
    /**
     * Every parameter is a String, so a swapped argument still compiles. Each value must stay
     * paired with its key here. Null values stay in the map.
     */
    suspend fun panCardPurchaseCoupon(
        qty: String?,
        gender: String?,
        title: String?,
        fName: String?,
        mName: String?,
        lName: String?,
        email: String?,
        panMode: String?,
        panDelivery: String?,
        panType: String?,
        dob: String?,
        mobile: String?,
        latitude: String?,
        longitude: String?
    ): PanCardPurchaseCoupon = panCardRepository.panCardPurchaseCoupon(
        mapOf(
            "qty" to qty, "gender" to gender, "title" to title, "fName" to fName,
            "mName" to mName, "lName" to lName, "email" to email, "panMode" to panMode,
            "panDelivery" to panDelivery, "panType" to panType, "dob" to dob,
            "mobile" to mobile, "latitude" to latitude, "longitude" to longitude
        )
    )
}
