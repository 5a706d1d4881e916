/*
 * Pairs a nullable status with a nullable message, compared by value as a data class.
 */
package com.ri.rechargeportal.domain.pancard.model

data class PanCardPurchaseCoupon(
    val status: String?,
    val message: String?
)
