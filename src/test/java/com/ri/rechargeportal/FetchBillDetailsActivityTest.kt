/*
 * Drives the recharge screen for fetched bills under Robolectric, with the real application and
 * Koin graph. Each test stores settings, opens the screen with a bill and one extra field, then
 * checks what it shows, how it validates and where a server answer leads. setUp calls
 * StubServer.use before reading Koin, and tearDown stops Koin between tests. The recharge helper
 * fills the amount and PIN, confirms in the dialog and idles until the view model settles.
 */
package com.ri.rechargeportal

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ri.rechargeportal.domain.operators.model.fetchBill.Data
import com.ri.rechargeportal.domain.operators.model.fetchBill.KeyValueModel
import com.ri.rechargeportal.presentation.addfund.AddFundOnlineActivity
import com.ri.rechargeportal.presentation.operators.MobileAndDTHRechargeActivityViewModel
import com.ri.rechargeportal.presentation.operators.fetchbill.FetchBillDetailsActivity
import com.ri.rechargeportal.presentation.recharge.activity.MobileRechargeStatusActivity
import com.ri.rechargeportal.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FetchBillDetailsActivityTest {
    /**
     * A bill with amount 50 and no month amounts, so the month choice stays hidden. Tests copy it
     * and change only the fields they probe.
     */
    private val bill = Data("Asha Rao", "B-77", "01-12-2026", "20-12-2026", "50", null, null, null)
    private lateinit var settings: PreferenceHelper
    private lateinit var activity: FetchBillDetailsActivity

    @Before
    fun setUp() {
        StubServer.use()
        // Taken from Koin so the test writes to the same singleton store that the screen reads.
        settings = GlobalContext.get().get()
        // The PIN field shows only when asking is Yes and the flow is PasswordFlow.
        settings.storedAskPIN = "Yes"
        settings.storedQuickSignUpFlowRef = "PasswordFlow"
    }

    /**
     * Koin is global to the process. Stopping it lets the next test's application call startKoin
     * again without failing.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Each call builds a fresh screen, so a test may call it twice after changing settings.
     */
    private fun open(data: Data = bill) {
        val intent = Intent(RuntimeEnvironment.getApplication(), FetchBillDetailsActivity::class.java)
            .putExtra("fetchBillDetails", data)
            .putParcelableArrayListExtra("fieldDataList", arrayListOf(KeyValueModel("Account", "AC-7")))
            .putExtra("selectedOperatorName", "City Power")
            .putExtra("selectedOperatorId", "OP7")
            .putExtra("customerNumber", "9876543210")
        activity = Robolectric.buildActivity(FetchBillDetailsActivity::class.java, intent).setup().get()
        // Runs tasks posted to the main looper during creation before any assertion looks at the
        // views.
        shadowOf(getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun error(id: Int) = view<TextInputLayout>(id).error?.toString()

    /** Fills the field, presses Make Recharge and Confirm, and waits for the server's answer. */
    private fun recharge(amount: String, pin: String): MobileAndDTHRechargeActivityViewModel.UiState {
        view<EditText>(R.id.etTotalAmount).setText(amount)
        view<EditText>(R.id.etTPin).setText(pin)
        view<View>(R.id.btnMakeRecharge).performClick()
        // Looks up the view model in the activity's store to watch the state that the recharge
        // produces.
        val state = ViewModelProvider(activity)[MobileAndDTHRechargeActivityViewModel::class.java].uiState
        val loadingShown = mutableListOf<Boolean>()
        // Subscribing after the click but before Confirm still records the loading state. LiveData
        // delivers each later value to this active observer, which notes whether the loader is on
        // screen at that moment.
        state.observe(activity) { loadingShown += view<View>(R.id.progressBar).isShown }
        // The Make Recharge click opens a confirmation dialog, and pressing its Confirm button
        // sends the request.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // Waits until loading is over and the state carries a status or an error, meaning the
        // reply or the failure has been published.
        idleUntil { state.value?.let { !it.loading && (it.status != null || it.error != null) } == true }
        // The loader must have been visible for at least one delivered state and hidden at the
        // end.
        assertTrue(true in loadingShown)
        assertFalse(view<View>(R.id.progressBar).isShown)
        return state.value!!
    }

    @Test
    fun showsTheBillInsideTheBaseLayout() {
        open()
        assertTrue(activity.application is RechargePortalApplication)
        // The screen's own layout is the first child of the base container, so it sits inside
        // BaseActivity's frame.
        assertEquals(R.id.main, view<ViewGroup>(R.id.detailContainer).getChildAt(0).id)
        assertEquals("Recharge Details", text(R.id.tvHeaderTitle))
        assertEquals("City Power", text(R.id.tvBillerName))
        assertEquals("9876543210", text(R.id.tvCustomerNumber))
        assertEquals("Asha Rao", text(R.id.tvCustomerName))
        assertEquals("01-12-2026", text(R.id.tvBillDate))
        assertEquals("B-77", text(R.id.tvBillNumber))
        assertEquals("20-12-2026", text(R.id.tvDueDate))
        assertEquals("50", text(R.id.tvBillAmount))
        assertEquals("50", text(R.id.etTotalAmount))
        assertEquals(View.GONE, view<View>(R.id.llAmountType).visibility)
        assertTrue(view<View>(R.id.textInputLayoutTPin).isShown)
        val row = view<RecyclerView>(R.id.rvInputFieldsRecycler).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Account", row.findViewById<TextView>(R.id.tvKey).text)
        assertEquals("AC-7", row.findViewById<TextView>(R.id.tvValue).text)
    }

    @Test
    fun pinFieldShowsOnlyWhenAskedInThePasswordFlow() {
        // Asking No hides the field, and Yes with another flow hides it too, so both settings are
        // required.
        settings.storedAskPIN = "No"
        open()
        assertEquals(View.GONE, view<View>(R.id.textInputLayoutTPin).visibility)
        settings.storedAskPIN = "Yes"
        settings.storedQuickSignUpFlowRef = "OtpFlow"
        open()
        assertEquals(View.GONE, view<View>(R.id.textInputLayoutTPin).visibility)
    }

    @Test
    fun zeroMonthIsDimmedAndTheThreeMonthChoiceFallsBackToTheAmount() {
        // Here one month is 0, two months 450 and three months 0. The zero one-month choice is
        // disabled and dimmed to 0.5. The three-month choice, also 0, is checked and labelled with
        // the bill amount 1200 instead, and the free amount field is hidden.
        open(bill.copy(amount = "1200", oneMonthAmount = "0", twoMonthAmount = "450", threeMonthAmount = "0"))
        val one = view<RadioButton>(R.id.rbOneMonthAmount)
        val three = view<RadioButton>(R.id.rbThreeMonthAmount)
        assertFalse(one.isEnabled)
        assertEquals(0.5f, one.alpha)
        assertTrue(three.isChecked)
        assertEquals("1200", three.text)
        assertEquals(View.GONE, view<View>(R.id.textInputLayoutTotalAmount).visibility)
        // A valid PIN passes validation, so the click opens the confirmation dialog rather than
        // showing field errors.
        view<EditText>(R.id.etTPin).setText(StubServer.T_PIN)
        view<View>(R.id.btnMakeRecharge).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog shows 1200, the amount behind the checked choice, not its zero figure.
        assertEquals("Amount : ₹1200", dialog.findViewById<TextView>(R.id.tvAmount).text)
        assertEquals("City Power", dialog.findViewById<TextView>(R.id.tvType).text)
        assertEquals("9876543210", dialog.findViewById<TextView>(R.id.tvMobileNumber).text)
        assertNotNull(dialog.findViewById<ImageView>(R.id.ivOperatorImage).drawable)
    }

    @Test
    fun emptyOrNonNumericMonthAmountsStillOpenTheChoice() {
        // Values that are not numbers, or are empty, are not treated as zero. The choice still
        // shows, both radios stay enabled, and the empty value leaves its label blank.
        open(bill.copy(oneMonthAmount = "n/a", twoMonthAmount = "n/a", threeMonthAmount = ""))
        assertTrue(view<View>(R.id.rgAmountType).isShown)
        assertTrue(view<RadioButton>(R.id.rbOneMonthAmount).isEnabled)
        assertTrue(view<RadioButton>(R.id.rbTwoMonthAmount).isEnabled)
        assertEquals("", text(R.id.rbThreeMonthAmount))
    }

    @Test
    fun amountFieldTogglesEditableByItsEndIconWhenTheSettingIsYes() {
        settings.storedBillAmountRef = "Yes"
        open()
        val amount = view<EditText>(R.id.etTotalAmount)
        // Sends a touch release at the field's right edge, where the end drawable sits.
        fun tapEndIcon() {
            val x = (amount.width - 1).toFloat()
            val now = SystemClock.uptimeMillis()
            amount.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5f, 0))
        }
        // The first tap makes the field editable as text; the second locks it again with no input
        // type.
        tapEndIcon()
        assertTrue(amount.isFocusableInTouchMode)
        assertEquals(InputType.TYPE_CLASS_TEXT, amount.inputType)
        tapEndIcon()
        assertFalse(amount.isFocusableInTouchMode)
        assertEquals(InputType.TYPE_NULL, amount.inputType)

        // With the setting No, the field is disabled and has no end drawable to tap.
        settings.storedBillAmountRef = "No"
        open()
        assertFalse(view<EditText>(R.id.etTotalAmount).isEnabled)
        assertNull(view<EditText>(R.id.etTotalAmount).compoundDrawables[2])
    }

    @Test
    fun makeRechargeShowsFieldErrorsAndTypingClearsThem() {
        // With no bill amount the amount field is empty, and a two-digit PIN is rejected. Both
        // errors show and no dialog opens.
        open(bill.copy(amount = null))
        view<EditText>(R.id.etTPin).setText("12")
        view<View>(R.id.btnMakeRecharge).performClick()
        assertEquals("Please enter amount", error(R.id.textInputLayoutTotalAmount))
        assertEquals("Please enter valid PIN", error(R.id.textInputLayoutTPin))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Typing into each field clears its error.
        view<EditText>(R.id.etTotalAmount).setText("20")
        view<EditText>(R.id.etTPin).setText("1234")
        assertNull(error(R.id.textInputLayoutTotalAmount))
        assertNull(error(R.id.textInputLayoutTPin))
    }

    @Test
    fun pendingAnswerOpensTheStatusScreenAndLeaves() {
        open()
        // Pending leads to the status screen with a recharge id starting RC, and this screen
        // finishes.
        assertEquals("Pending", recharge("50", StubServer.T_PIN).status)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MobileRechargeStatusActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("rechargeId")!!.startsWith("RC"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paymentGatewayAnswerOpensAddFundOnlyWhenSafoIsYes() {
        // A PaymentGateway answer passes the amount and a non-empty payload to the add-fund screen
        // only when storedSAFORef is Yes. With No, the same answer starts nothing.
        settings.storedSAFORef = "Yes"
        open()
        assertEquals("PaymentGateway", recharge("5000", StubServer.T_PIN).status)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddFundOnlineActivity::class.java.name, next.component!!.className)
        assertEquals("5000", next.getStringExtra("PAYMENT_GATEWAY_FLOW_AMOUNT"))
        assertTrue(next.getStringExtra("PAYMENT_GATEWAY_FLOW_DATA")!!.isNotEmpty())

        settings.storedSAFORef = "No"
        open()
        assertEquals("PaymentGateway", recharge("5000", StubServer.T_PIN).status)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun failureAnswerShowsTheServersMessage() {
        open()
        // A wrong PIN gets a failure reply whose message is shown in a dialog, and the screen
        // stays open.
        recharge("50", "9999")
        assertEquals("Invalid T-PIN", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun headerSupportOpensTheDialogAndBackLeaves() {
        open()
        // The support area opens BaseActivity's support dialog, and the back icon finishes the
        // screen.
        view<View>(R.id.flSupport).performClick()
        assertEquals("Support", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        view<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
