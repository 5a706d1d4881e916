/*
 * Holds the state of a PAN card coupon purchase form and exposes it to the screen as LiveData.
 * onSubmitClick checks the mobile number and the confirmation checkbox and stores string-resource
 * error ids. panCardPurchaseCoupon runs the use case in viewModelScope and sets loading while it
 * works, then sets either a message with a Submit route or an error. onRouted clears the route
 * once it has been acted on, and allErrorTextChange clears the field errors.
 */
package com.ri.rechargeportal.presentation.pancard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ri.rechargeportal.R
import com.ri.rechargeportal.domain.pancard.model.PanCardPurchaseCoupon
import com.ri.rechargeportal.domain.pancard.usecase.GetPanCardPurchaseCouponUseCase
import kotlinx.coroutines.launch

class PanCardInsPayFormActivityViewModel(
    private val panCardPurchaseCouponUseCase: GetPanCardPurchaseCouponUseCase
) : ViewModel() {

    /**
     * The two field error messages are string resource ids rather than text, and null means the
     * field has no error.
     */
    data class UiState(
        val loading: Boolean = false,
        val message: String? = null,
        val error: String? = null,
        val route: Route? = null,
        val mobileNumberErrorMessage: Int? = null,
        val checkboxErrorMessage:Int? = null
    )

    sealed class Route {
        class Submit(val data: PanCardPurchaseCoupon) : Route()
    }

    private val _uiState = MutableLiveData(UiState())
    val uiState: LiveData<UiState> get() = _uiState

    fun panCardPurchaseCoupon(
        qty: String?,
        gender: String?,
        title: String?,
        fName: String?,
        mName: String?,
        lName: String?,
        email: String?,
        panMode: String?,
        panType: String?,
        mobile: String?,
        latitude: String?,
        longitude: String?
    ) {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value?.copy(loading = true, message = null, error = null)
                // Two of the use case's parameters are given empty strings instead of form values.
                val result = panCardPurchaseCouponUseCase.panCardPurchaseCoupon(qty, gender, title, fName, mName, lName, email, panMode, "", panType, "", mobile, latitude, longitude)
                // Only the exact, case-sensitive status "Success" counts as success. Any other
                // status shows result.message as an error and leaves the route unchanged.
                if (result.status == "Success") {
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        error = null,
                        message = result.message,
                        route = Route.Submit(result)
                    )
                } else {
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        message = null,
                        error = result.message
                    )
                }
            } catch (e: Exception) {
                // Any exception from the use case ends loading and shows its message. If e.message
                // is null, error stays null.
                _uiState.value = _uiState.value?.copy(loading = false, message = null, error = e.message)
            }
        }
    }

    fun onSubmitClick(mobile: String?, isChecked: Boolean) {
        // For example, "98765" has length 5 and fails. Any ten or more characters pass, because
        // the code does not check that they are digits.
        val mobileError = if (mobile.isNullOrEmpty() || mobile.length < 10) R.string.please_enter_your_valid_mobile_number else null
        val checkBoxError = if  (!isChecked) R.string.Please_accept_the_confirmation else null
        _uiState.value = _uiState.value?.copy(mobileNumberErrorMessage = mobileError, checkboxErrorMessage = checkBoxError)
    }

    fun allErrorTextChange() {
        _uiState.value = _uiState.value?.copy(mobileNumberErrorMessage = null, checkboxErrorMessage = null)
    }

    /**
     * LiveData gives the latest state to each new observer, so a route that is not cleared here
     * would trigger navigation again after the screen is recreated.
     */
    fun onRouted() {
        _uiState.value = _uiState.value?.copy(route = null)
    }
}
