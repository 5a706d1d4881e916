/*
 * Passes a recharge request straight to the repository and returns its result. It adds no checks,
 * so exceptions from the call reach the view model.
 */
package com.ri.rechargeportal.domain.operators.usecase

import com.ri.rechargeportal.data.operators.repository.OperatorsRepository
import com.ri.rechargeportal.domain.operators.model.recharge.MakeRecharge
import com.ri.rechargeportal.domain.operators.model.recharge.RechargeResult

class MakeRechargeUseCase(private val operatorsRepository: OperatorsRepository) {
    suspend fun makeRecharge(request: MakeRecharge): RechargeResult =
        operatorsRepository.makeRecharge(request)
}
