/*
 * Turns the server's recharge answer into the domain result by copying its five fields one to one.
 * Nulls pass through unchanged, and nothing is checked.
 */
package com.ri.rechargeportal.data.operators.mapper.recharge

import com.ri.rechargeportal.data.operators.model.recharge.MakeRechargeResponse
import com.ri.rechargeportal.domain.operators.model.recharge.RechargeResult

class MakeRechargeMapper {
    fun map(response: MakeRechargeResponse): RechargeResult {
        return RechargeResult(
            status = response.status,
            message = response.message,
            rechargeId = response.rechargeId,
            amount = response.amount,
            encData = response.encData
        )
    }
}
