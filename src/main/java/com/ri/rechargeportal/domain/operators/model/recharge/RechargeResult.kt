/*
 * Domain copy of the recharge answer; any field may be null.
 */
package com.ri.rechargeportal.domain.operators.model.recharge

data class RechargeResult(
    val status: String?,
    val message: String?,
    val rechargeId: String?,
    val amount: String?,
    val encData: String?
)
