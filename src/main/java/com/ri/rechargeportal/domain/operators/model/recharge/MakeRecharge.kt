/*
 * The recharge request body, serialized to JSON by Moshi under these property names. Moshi by
 * default leaves null fields out.
 */
package com.ri.rechargeportal.domain.operators.model.recharge

data class MakeRecharge(
    val mobileNumberOrCustomerId: String?,
    val amount: String?,
    val operatorIdOrCustomerId: String?,
    val rechargeTypeKey: String?,
    val mobileField1: String?,
    val mobileField2: String?,
    val mobileField3: String?,
    val mobileField4: String?,
    val mobileField5: String?,
    val tPin: String?
)
