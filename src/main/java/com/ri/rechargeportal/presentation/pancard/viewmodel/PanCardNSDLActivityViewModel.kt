/*
 * Holds the PAN card coupon purchase screen's state in one LiveData of UiState, and every method
 * replaces it with a copy of the current value. onSubmitClick only checks the form fields and sets
 * per-field error string resource ids; it does not start the purchase. The purchase runs
 * separately through panCardPurchaseCoupon in viewModelScope, which sets loading and then ends
 * with either a message and a Submit route or an error. onRouted clears the route so that a
 * re-delivered state is not acted on twice.
 */
package com.ri.rechargeportal.presentation.pancard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ri.rechargeportal.R
import com.ri.rechargeportal.domain.pancard.model.PanCardPurchaseCoupon
import com.ri.rechargeportal.domain.pancard.usecase.GetPanCardPurchaseCouponUseCase
import com.ri.rechargeportal.presentation.extensions.isValidEmail
import kotlinx.coroutines.launch

class PanCardNSDLActivityViewModel(
    private val panCardPurchaseCouponUseCase: GetPanCardPurchaseCouponUseCase
) : ViewModel() {

    /**
     * Each field error is a string resource id, and null means that field has no error.
     */
    data class UiState(
        val loading: Boolean = false,
        val message: String? = null,
        val error: String? = null,
        val route: Route? = null,
        val firstNameErrorMessage: Int? = null,
        val lastNameErrorMessage: Int? = null,
        val emailErrorMessage: Int? = null,
        val mobileNumberErrorMessage: Int? = null,
        val checkboxErrorMessage: Int? = null
    )

    sealed class Route {
        class Submit(val data: PanCardPurchaseCoupon) : Route()
    }

    private val _uiState = MutableLiveData(UiState())
    val uiState: LiveData<UiState> = _uiState

    fun panCardPurchaseCoupon(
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
    ) {
        viewModelScope.launch {
            try {
                // Clears the previous message and error but keeps the route and the field errors.
                _uiState.value = _uiState.value?.copy(
                    loading = true, message = null, error = null
                )

                val response = panCardPurchaseCouponUseCase.panCardPurchaseCoupon(
                    qty,
                    gender,
                    title,
                    fName,
                    mName,
                    lName,
                    email,
                    panMode,
                    panDelivery,
                    panType,
                    dob,
                    mobile,
                    latitude,
                    longitude
                )

                // The status must equal "Success" exactly, so "success" counts as a failure and
                // its message is shown as the error.
                if (response.status == "Success") {
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        message = response.message,
                        error = null,
                        route = Route.Submit(response)
                    )
                } else {
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        message = null,
                        error = response.message,
                    )
                }
            } catch (e: Exception) {
                // If the exception has no message, error becomes null, the same value as when
                // there is no error.
                _uiState.value = _uiState.value?.copy(
                    loading = false,
                    message = null,
                    error = e.message,
                )
            }
        }
    }

    fun onSubmitClick(
        firstName: String?,
        lastName: String?,
        email: String?,
        mobile: String?,
        isChecked: Boolean
    ) {
        // The checks are independent, so every failing field is reported at once rather than
        // stopping at the first.
        val firstNameErrorMessage =
            if (firstName.isNullOrEmpty()) R.string.please_enter_first_name else null
        val lastNameErrorMessage =
            if (lastName.isNullOrEmpty()) R.string.Please_enter_last_name else null
        val emailErrorMessage =
            if (email.isNullOrEmpty() || !isValidEmail(email)) R.string.please_enter_valid_email else null
        // Only length is checked: "98765" fails with 5 characters, while any 10-character string
        // passes, digits or not.
        val mobileNumberErrorMessage =
            if (mobile.isNullOrEmpty() || mobile.length < 10) R.string.please_enter_your_valid_mobile_number else null
        val checkboxErrorMessage =
            if (!isChecked) R.string.Please_accept_the_confirmation else null

        // Only the five field errors change, so loading, message and route keep their values.
        _uiState.value = _uiState.value?.copy(
            firstNameErrorMessage = firstNameErrorMessage,
            lastNameErrorMessage = lastNameErrorMessage,
            emailErrorMessage = emailErrorMessage,
            mobileNumberErrorMessage = mobileNumberErrorMessage,
            checkboxErrorMessage = checkboxErrorMessage
        )
    }

    /**
     * Resets all five field errors at once, whichever field changed.
     */
    fun allErrorTextChange() {
        _uiState.value = _uiState.value?.copy(
            firstNameErrorMessage = null,
            lastNameErrorMessage = null,
            emailErrorMessage = null,
            mobileNumberErrorMessage = null,
            checkboxErrorMessage = null
        )
    }




    /**
     * Leaves every other field as it was, so a shown message or error stays set.
     */
    fun onRouted() { _uiState.value = _uiState.value?.copy(route = null) }

}
