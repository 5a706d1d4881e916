/*
 * Runs a recharge in the view model's coroutine scope and publishes each step as LiveData: first
 * loading, then the answer or an error. Each state replaces the previous one whole, so fields from
 * an earlier run never linger.
 */
package com.ri.rechargeportal.presentation.operators

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ri.rechargeportal.domain.operators.model.recharge.MakeRecharge
import com.ri.rechargeportal.domain.operators.usecase.MakeRechargeUseCase
import kotlinx.coroutines.launch

class MobileAndDTHRechargeActivityViewModel(
    private val makeRechargeUseCase: MakeRechargeUseCase
) : ViewModel() {

    /**
     * status is the server's answer ("Pending", "PaymentGateway", ...); any other answer, or a
     * failed call, comes as error with the message to show.
     */
    data class UiState(
        val loading: Boolean = false,
        val error: String? = null,
        val status: String? = null,
        val message: String = "",
        val rechargeId: String? = null,
        val amount: String? = null,
        val encData: String? = null
    )

    /**
     * Starts with an idle state so observers get a non-null value at once.
     */
    private val _uiState = MutableLiveData(UiState())
    val uiState: LiveData<UiState> get() = _uiState

    fun makeRecharge(request: MakeRecharge) {
        viewModelScope.launch {
            // Set on the main thread before the suspend call, so the loader shows while the
            // request runs.
            _uiState.value = UiState(loading = true)
            _uiState.value = try {
                val result = makeRechargeUseCase.makeRecharge(request)
                // Only these two statuses count as success. Any other status, including null,
                // keeps that status and copies the message into error. For example, a reply saying
                // Invalid T-PIN ends with that text as error and loading false.
                if (result.status == "Pending" || result.status == "PaymentGateway") {
                    UiState(
                        status = result.status,
                        message = result.message ?: "",
                        rechargeId = result.rechargeId,
                        amount = result.amount,
                        encData = result.encData
                    )
                } else {
                    UiState(status = result.status, message = result.message ?: "", error = result.message)
                }
            } catch (e: Exception) {
                // A thrown call leaves status null and puts the exception's message, which may be
                // null, into error.
                UiState(error = e.message)
            }
        }
    }
}
