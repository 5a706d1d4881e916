/*
 * Sends a recharge request through the API and maps the reply to the domain result. A network or
 * parsing failure is thrown from the suspend call to the caller.
 */
package com.ri.rechargeportal.data.operators.repository

import com.ri.rechargeportal.data.operators.mapper.recharge.MakeRechargeMapper
import com.ri.rechargeportal.data.remote.ApiService
import com.ri.rechargeportal.domain.operators.model.recharge.MakeRecharge
import com.ri.rechargeportal.domain.operators.model.recharge.RechargeResult

class OperatorsRepository(
    private val apiService: ApiService,
    private val makeRechargeMapper: MakeRechargeMapper
) {
    suspend fun makeRecharge(request: MakeRecharge): RechargeResult =
        makeRechargeMapper.map(apiService.makeRecharge(request))
}
