/*
 * Drives the two PAN coupon view models, taken from Koin, against the local server that StubServer
 * launches. A purchase that passes the server's checks must expose a Submit route carrying the
 * answer. One that fails must expose the server's text as the error. Answers arrive
 * asynchronously, so the purchase tests idle the main looper until uiState settles. The third test
 * covers the view models' own field checks on submit, which set string resource ids per field. It
 * also checks that clearing errors, or a valid submit, leaves UiState equal to its default.
 */
package com.ri.rechargeportal

import androidx.lifecycle.LiveData
import com.ri.rechargeportal.presentation.pancard.viewmodel.PanCardInsPayFormActivityViewModel
import com.ri.rechargeportal.presentation.pancard.viewmodel.PanCardNSDLActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PanCardViewModelsTest {
    private lateinit var nsdl: PanCardNSDLActivityViewModel
    private lateinit var insPayForm: PanCardInsPayFormActivityViewModel

    @Before
    fun setUp() {
        // Sets api.base.url before the view models are taken from Koin. The server process is
        // started only on the first call in a test run and is reused after that.
        StubServer.use()
        // The type is inferred from the lateinit field, so each call asks Koin for that view model
        // class.
        nsdl = GlobalContext.get().get()
        insPayForm = GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Idles until done accepts the current value, then returns it. The !! cannot fail, since done
     * only returns true on a non-null value. It gives up after the 15 seconds idleUntil allows.
     */
    private fun <T> LiveData<T>.answer(done: (T) -> Boolean): T {
        idleUntil { value?.let(done) == true }
        return value!!
    }

    /**
     * Only the mobile number varies between calls, so one purchase passes the server's checks and
     * the other fails on its ten-digit rule. The leading "1" here, and "2" in the next test,
     * appear as the count in the server's "Booked N" message.
     */
    private fun buyNsdl(mobile: String) = nsdl.panCardPurchaseCoupon(
        "1", "Female", "Ms", "Asha", "", "Rao", "asha@example.com", "Online", "Physical", "New",
        "01-01-1990", mobile, "12.9", "77.5"
    )

    @Test
    fun nsdlPurchaseRoutesOnSuccessAndShowsTheErrorOtherwise() {
        buyNsdl("9876543210")
        // The wait accepts either outcome, so a failed purchase shows up as a failed cast on the
        // next line rather than as a timeout.
        var state = nsdl.uiState.answer { !it.loading && (it.route != null || it.error != null) }
        val route = state.route as PanCardNSDLActivityViewModel.Route.Submit
        assertEquals("Success", route.data.status)
        assertEquals(route.data.message, state.message)
        assertTrue(state.message!!.startsWith("Booked 1 PAN coupon(s) for Asha Rao"))
        // onRouted marks the route consumed by setting it back to null.
        nsdl.onRouted()
        assertNull(nsdl.uiState.value!!.route)

        // Five digits fail the server's ten-digit rule. The error carries the server's text, and
        // message is reset to null rather than keeping the earlier success text.
        buyNsdl("98765")
        state = nsdl.uiState.answer { !it.loading && it.error != null }
        assertEquals("Mobile number must have 10 digits", state.error)
        assertNull(state.message)
    }

    @Test
    fun insPayFormPurchaseRoutesOnSuccessAndShowsTheErrorOtherwise() {
        insPayForm.panCardPurchaseCoupon("2", "Male", "Mr", "Ravi", "", "Kumar", "ravi@example.com", "Online", "New", "9123456780", "0", "0")
        var state = insPayForm.uiState.answer { !it.loading && (it.route != null || it.error != null) }
        assertTrue((state.route as PanCardInsPayFormActivityViewModel.Route.Submit).data.message!!.startsWith("Booked 2"))

        insPayForm.onRouted()
        // The first name is blank and the server checks names before quantity and mobile, so its
        // error is about the names. The empty email is not among the server's checks.
        insPayForm.panCardPurchaseCoupon("1", "Male", "Mr", "", "", "Kumar", "", "Online", "New", "9123456780", "0", "0")
        state = insPayForm.uiState.answer { !it.loading && it.error != null }
        assertEquals("First and last name are required", state.error)
        assertNull(state.route)
    }

    @Test
    fun submitChecksEachFieldAndTypingClearsTheErrors() {
        // These checks run inside the view model without a network call, so uiState is read at
        // once without idling. Every input fails: blank names, an address without @, five digits
        // and an unticked box.
        nsdl.onSubmitClick("", "", "not-an-email", "12345", false)
        var state = nsdl.uiState.value!!
        assertEquals(R.string.please_enter_first_name, state.firstNameErrorMessage)
        assertEquals(R.string.Please_enter_last_name, state.lastNameErrorMessage)
        assertEquals(R.string.please_enter_valid_email, state.emailErrorMessage)
        assertEquals(R.string.please_enter_your_valid_mobile_number, state.mobileNumberErrorMessage)
        assertEquals(R.string.Please_accept_the_confirmation, state.checkboxErrorMessage)
        // allErrorTextChange clears every per-field error at once.
        nsdl.allErrorTextChange()
        assertEquals(PanCardNSDLActivityViewModel.UiState(), nsdl.uiState.value)

        nsdl.onSubmitClick("Asha", "Rao", "asha@example.com", "9876543210", true)
        state = nsdl.uiState.value!!
        assertEquals(PanCardNSDLActivityViewModel.UiState(), state)

        // This form's submit check takes only the mobile number and the confirmation box. "98765"
        // is too short and false leaves the box unticked.
        insPayForm.onSubmitClick("98765", false)
        assertEquals(R.string.please_enter_your_valid_mobile_number, insPayForm.uiState.value!!.mobileNumberErrorMessage)
        assertEquals(R.string.Please_accept_the_confirmation, insPayForm.uiState.value!!.checkboxErrorMessage)
        insPayForm.onSubmitClick("9876543210", true)
        assertEquals(PanCardInsPayFormActivityViewModel.UiState(), insPayForm.uiState.value)
    }
}
