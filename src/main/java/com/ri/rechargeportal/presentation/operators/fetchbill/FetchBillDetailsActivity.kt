/*
 * Shows a fetched bill for a chosen operator and lets the user confirm and pay it. onCreate reads
 * a Data bill and a list of KeyValueModel fields from the launching Intent. It then fills the
 * screen with either a single amount field or one-, two- and three-month radio options, plus a PIN
 * field that depends on stored preferences. The recharge button validates the input, shows a
 * confirmation dialog, and on confirm sends a MakeRecharge request through the view model. The
 * view model's uiState then drives the loader, error dialogs and navigation: "Pending" opens the
 * recharge status screen and "PaymentGateway" opens online fund adding.
 */
package com.ri.rechargeportal.presentation.operators.fetchbill

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ri.rechargeportal.R
import com.ri.rechargeportal.databinding.ActivityFetchBillDetailsBinding
import com.ri.rechargeportal.domain.operators.model.fetchBill.Data
import com.ri.rechargeportal.domain.operators.model.fetchBill.KeyValueModel
import com.ri.rechargeportal.domain.operators.model.recharge.MakeRecharge
import com.ri.rechargeportal.presentation.addfund.AddFundOnlineActivity
import com.ri.rechargeportal.presentation.base.BaseActivity
import com.ri.rechargeportal.presentation.dashboard.DashboardActivity
import com.ri.rechargeportal.presentation.extensions.hide
import com.ri.rechargeportal.presentation.extensions.visible
import com.ri.rechargeportal.presentation.notification.NotificationActivity
import com.ri.rechargeportal.presentation.operators.MobileAndDTHRechargeActivityViewModel
import com.ri.rechargeportal.presentation.operators.fetchbill.adapter.KeyValueAdapter
import com.ri.rechargeportal.presentation.recharge.activity.MobileRechargeStatusActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class FetchBillDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityFetchBillDetailsBinding
    private val viewModel: MobileAndDTHRechargeActivityViewModel by viewModel()
    /**
     * Bill read from the "fetchBillDetails" extra. It is null when the extra is missing or is not
     * a Data, which leaves the bill labels empty and skips the month options.
     */
    private var fetchBillDetails: Data? = null
    /**
     * Toggled only by taps on the amount field's right-hand icon. It starts false, so the first
     * such tap makes the field editable.
     */
    private var isEditable = false
    private val keyValueAdapter by lazy { KeyValueAdapter() }
    /**
     * Text of the checked month radio button. It is read only when the single amount field is
     * hidden, and it stays null when no month amounts were given.
     */
    private var finalAmount: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFetchBillDetailsBinding.inflate(layoutInflater)
        baseBinding.detailContainer.addView(binding.root)
        baseBinding.swipeToRefresh.isEnabled = false

        // Each emitted state goes through handleUiState, which applies loading, then error, then
        // status handling in that order.
        viewModel.uiState.observe(this, Observer(::handleUiState))

        // On API 33 and later the typed lookup is used. Older versions use the untyped form, and
        // the safe cast turns any other Parcelable into null.
        fetchBillDetails = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("fetchBillDetails", Data::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("fetchBillDetails")
        }) as? Data
        // Order matters here. init reads fetchBillDetails, so the extra must be read first.
        // handleFetchBillDetails then writes the amount after init has chosen which amount widgets
        // are visible.
        init()
        initHeader()
        initClickListeners()
        setUpRecyclerView()
        handleFetchBillDetails(fetchBillDetails)
        handleTextChangeUI()
    }

    private fun handleUiState(state: MobileAndDTHRechargeActivityViewModel.UiState) {
        handleLoading(state.loading)
        showErrorDialog(state.error)
        handleRechargeStatus(state)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        binding.apply {
            tvWelcomeText.text = preferenceHelper.storedNewsText
            tvWelcomeText.isSelected = true
            // The PIN field shows only when storedAskPIN is not "No" and the sign-up flow ref is
            // "PasswordFlow". Validation later checks this visibility, so a hidden field is never
            // validated.
            if (preferenceHelper.storedAskPIN == "No") {
                textInputLayoutTPin.visibility = View.GONE
                etTPin.visibility = View.GONE
            } else {
                if (preferenceHelper.storedQuickSignUpFlowRef == "PasswordFlow") {
                    textInputLayoutTPin.visibility = View.VISIBLE
                    etTPin.visibility = View.VISIBLE
                } else {
                    textInputLayoutTPin.visibility = View.GONE
                    etTPin.visibility = View.GONE
                }
            }
            val textLabels = listOf(
                tvCustomerNameText,
                tvBillDateText,
                tvBillNumberText,
                tvDueDateText,
                tvBillAmountText
            )

            val textLabelValues = listOf(
                tvCustomerName,
                tvBillDate,
                tvBillNumber,
                tvDueDate,
                tvBillAmount
            )

            // "isClick" defaults to true, so the bill labels and values show unless the caller
            // passes false.
            val shouldShow = intent.getBooleanExtra("isClick", true)
            val visibility = if (shouldShow) View.VISIBLE else View.GONE
            textLabels.forEach { it.visibility = visibility }
            textLabelValues.forEach { it.visibility = visibility }

            // Both the one- and two-month amounts must be non-empty to switch to the radio layout;
            // a three-month amount alone keeps the single amount field.
            val isMonthlyAmountAvailable = !fetchBillDetails?.oneMonthAmount.isNullOrEmpty() &&
                    !fetchBillDetails?.twoMonthAmount.isNullOrEmpty()

            if (isMonthlyAmountAvailable) {
                textInputLayoutTotalAmount.hide()
                llAmountType.visible()
                rgAmountType.visible()

                rbOneMonthAmount.text = fetchBillDetails?.oneMonthAmount
                rbTwoMonthAmount.text = fetchBillDetails?.twoMonthAmount
                rbThreeMonthAmount.text =
                    if (fetchBillDetails?.threeMonthAmount?.toDoubleOrNull() == 0.0) fetchBillDetails?.amount else fetchBillDetails?.threeMonthAmount

                // Zero-valued options are disabled at half alpha, and the selection moves to three
                // months. For example, one-month "0.00" with two-month "199" disables the first
                // button and checks the third.
                if (fetchBillDetails?.oneMonthAmount?.toDoubleOrNull() == 0.0) {
                    rbThreeMonthAmount.isChecked = true
                    rbOneMonthAmount.updateState(false, 0.5f)
                }
                if (fetchBillDetails?.twoMonthAmount?.toDoubleOrNull() == 0.0) {
                    rbTwoMonthAmount.updateState(false, 0.5f)
                    rbThreeMonthAmount.isChecked = true
                }

                // The initial value comes from whichever button is checked now. When neither the
                // one- nor the two-month button is checked, the three-month text is used.
                finalAmount = when {
                    rbOneMonthAmount.isChecked -> rbOneMonthAmount.text.toString()
                    rbTwoMonthAmount.isChecked -> rbTwoMonthAmount.text.toString()
                    else -> rbThreeMonthAmount.text.toString()
                }
            } else {
                binding.textInputLayoutTotalAmount.visible()
                binding.llAmountType.hide()
                binding.rgAmountType.hide()
                // storedBillAmountRef "Yes" (any case) enables the field and shows the edit icon
                // that the touch listener toggles. Any other non-empty value disables the field
                // and removes the icon. A null or empty ref leaves the field as the layout defines
                // it.
                if (!preferenceHelper.storedBillAmountRef.isNullOrEmpty()){
                    if (preferenceHelper.storedBillAmountRef.equals("Yes",true)){
                        etTotalAmount.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_edit_profile_icon, 0
                        )
                        etTotalAmount.setCompoundDrawableTintList(
                            ContextCompat.getColorStateList(this@FetchBillDetailsActivity, R.color.shuttle_gray)
                        )
                        binding.etTotalAmount.isClickable = true
                        binding.etTotalAmount.isEnabled = true
                    }
                    else{
                        binding.etTotalAmount.isClickable = false
                        binding.etTotalAmount.isEnabled = false
                        etTotalAmount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    }
                }
            }

            // Keeps finalAmount in step with later user selections; checked ids other than the
            // three buttons leave it unchanged. The listener is attached after the checks made
            // above, so finalAmount is set by hand there.
            binding.rgAmountType.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                when (checkedId) {
                    R.id.rbOneMonthAmount -> finalAmount = binding.rbOneMonthAmount.text.toString()
                    R.id.rbTwoMonthAmount -> finalAmount = binding.rbTwoMonthAmount.text.toString()
                    R.id.rbThreeMonthAmount -> finalAmount = binding.rbThreeMonthAmount.text.toString()
                }
            }
        }
    }

    /**
     * Disables a month option and dims it to the given alpha in one call.
     */
    private fun MaterialRadioButton.updateState(enabled: Boolean, alpha: Float) {
        isEnabled = enabled
        this.alpha = alpha
    }

    /**
     * The WhatsApp and notification icons are hidden here, so their click listeners in
     * initClickListeners have no effect unless the icons are shown again.
     */
    private fun initHeader() {
        binding.header.apply {
            tvHeaderTitle.text = getString(R.string.Recharge_Details)
            ivLogoutIcon.hide()
            ivWhatsappIcon.hide()
            ivNotificationIcon.hide()
        }
    }

    private fun initClickListeners() {
        binding.apply {
            header.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            header.flSupport.setOnClickListener { openSupportDialog() }
            header.ivWhatsappIcon.setOnClickListener { onClickWhatsApp() }
            header.ivNotificationIcon.setOnClickListener {
                handleRedirection(NotificationActivity())
            }

            binding.btnMakeRecharge.setOnClickListener {
                onMakeRechargeClick()
            }

            // Tapping the end drawable toggles the amount field between editable and read-only
            etTotalAmount.setOnTouchListener { v, event ->
                val editText = v as AppCompatEditText
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the right-hand drawable. A release counts as
                    // an icon tap when its x lies within the drawable's width of the padded edge.
                    // For example, with width 600, paddingEnd 40 and a 48-wide icon, taps at x ≥
                    // 512 toggle.
                    val drawableEnd = editText.compoundDrawables[2]
                    if (drawableEnd != null) {
                        val drawableWidth = drawableEnd.bounds.width()
                        val touchAreaStart = editText.width - editText.paddingEnd - drawableWidth
                        if (event.x >= touchAreaStart) {
                            isEditable = !isEditable
                            editText.isFocusable = isEditable
                            editText.isFocusableInTouchMode = isEditable
                            editText.isClickable = isEditable
                            // TYPE_NULL stops keyboard input while read-only. While editable, the
                            // field takes plain text input, and the icon switches to a close icon.
                            editText.inputType =
                                if (isEditable) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
                            editText.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                if (isEditable) R.drawable.ic_close_icon else R.drawable.ic_edit_profile_icon,
                                0
                            )
                            if (isEditable) {
                                // Puts the cursor at the end, so typing continues after the
                                // current amount.
                                editText.setSelection(editText.text?.length ?: 0)
                                binding.etTotalAmount.setBackgroundResource(R.drawable.ic_edittext_rounded_border)
                            } else {
                                binding.etTotalAmount.setBackgroundResource(R.drawable.ic_edittext_rounded_border_read_only)
                            }
                            // Returning true consumes the icon tap so the EditText does not also
                            // handle it. Every other touch returns false and gets normal handling.
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }

        }
    }

    private fun setUpRecyclerView() {
        binding.rvInputFieldsRecycler.adapter = keyValueAdapter
        // Extra input fields come from "fieldDataList". A missing extra gives an empty list, so
        // the adapter never receives null.
        val fieldDataList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra(
                "fieldDataList",
                KeyValueModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableArrayListExtra("fieldDataList")
        }
        keyValueAdapter.submitList(fieldDataList ?: arrayListOf())
    }

    private fun handleRechargeStatus(response: MobileAndDTHRechargeActivityViewModel.UiState) {
        // Statuses other than these two cause no navigation here; loading and errors were already
        // applied by handleUiState.
        when (response.status) {
            "Pending" -> {
                if ("No".equals("Yes", ignoreCase = true)) {
                    openSuccessDialog(response.message)
                } else {
                    // Opens the status screen with the operator image and recharge id. It then
                    // finishes this activity, so going back from the status screen does not return
                    // to the bill.
                    val intent =
                        Intent(this, MobileRechargeStatusActivity::class.java).apply {
                            putExtra(
                                "selectedOperatorImg",
                                this@FetchBillDetailsActivity.intent?.getStringExtra("selectedOperatorImg")
                            )
                            putExtra(
                                "rechargeId",
                                response.rechargeId
                            )
                        }
                    ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        R.anim.slide_in,
                        R.anim.slide_out
                    )
                        .toBundle()
                        .let {
                            startActivity(intent, it)
                            finish()
                        }
                }
            }
            "PaymentGateway" -> {
                // Navigation happens only when storedSAFORef is "Yes". The balances, gateway
                // amount and encData are passed along. This activity is not finished, unlike the
                // Pending path.
                if (preferenceHelper.storedSAFORef == "Yes") {
                    val intent = Intent(this, AddFundOnlineActivity::class.java).apply {
                        putExtra(
                            "mainBal",
                            this@FetchBillDetailsActivity.intent?.getStringExtra("mainBal")
                        )
                        putExtra(
                            "utilityBal",
                            this@FetchBillDetailsActivity.intent?.getStringExtra("utilityBal")
                        )
                        putExtra(
                            "selectedOperatorImg",
                            this@FetchBillDetailsActivity.intent?.getStringExtra("selectedOperatorImg")
                        )
                        putExtra(
                            "PAYMENT_GATEWAY_FLOW", "Yes"
                        )
                        putExtra(
                            "PAYMENT_GATEWAY_FLOW_AMOUNT",
                            response.amount
                        )
                        putExtra(
                            "PAYMENT_GATEWAY_FLOW_DATA",
                            response.encData
                        )
                    }
                    ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        R.anim.slide_in,
                        R.anim.slide_out
                    )
                        .toBundle()
                        .let {
                            startActivity(intent, it)
                        }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable success dialog whose OK button dismisses it and moves to the
     * dashboard through handleFinishAnimationWithBack.
     */
    private fun openSuccessDialog(message: String) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.success_dialog_layout, null)

        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)

        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvSuccessMessage =
            dialogView.findViewById<AppCompatTextView>(R.id.tvSuccessMessage)
        tvSuccessMessage.text = message

        val btnOk = dialogView.findViewById<MaterialButton>(R.id.btnOk)
        btnOk.setOnClickListener {
            alertDialog.dismiss()
            handleFinishAnimationWithBack(DashboardActivity())
        }
        alertDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun handleFetchBillDetails(data: Data?) {
        // The biller name and customer number come from Intent extras. The bill fields come from
        // data, and each stays empty when data or that field is null.
        binding.tvBillerName.text = intent?.getStringExtra("selectedOperatorName")
        binding.tvCustomerNumber.text = intent?.getStringExtra("customerNumber")
        binding.tvCustomerName.text = data?.name
        binding.tvBillDate.text = data?.billDate
        binding.tvBillNumber.text = data?.billNo
        binding.tvDueDate.text = data?.dueDate
        // With a bill amount, the label and the amount field both show it. Otherwise the label
        // shows "0" and the field takes the "typedAmount" extra.
        if (!data?.amount.isNullOrEmpty()) {
            binding.tvBillAmount.text = data?.amount
            binding.etTotalAmount.setText(data?.amount)
        } else {
            binding.tvBillAmount.text = "0"
            binding.etTotalAmount.setText(intent?.getStringExtra("typedAmount"))
        }
    }

    @SuppressLint("InflateParams")
    private fun onMakeRechargeClick() {
        val amountStr = binding.etTotalAmount.text.toString().trim()
        val tPin = binding.etTPin.text.toString().trim()

        // The amount is checked only when the single amount field is visible. In month mode
        // finalAmount is used without this check.
        if (binding.textInputLayoutTotalAmount.visibility == View.VISIBLE) {
            val amountErrorResId: Int? = when {
                amountStr.isEmpty() -> R.string.Please_enter_amount
                else -> null
            }
            setTextInputError(binding.textInputLayoutTotalAmount, amountErrorResId)
        }

        // When asked and visible, the PIN must be exactly 4 characters; its content is not
        // checked. Each press either sets or clears the error, since null is passed when the PIN
        // is valid.
        val pinErrorResId: Int? = when {
            preferenceHelper.storedAskPIN == "Yes" && binding.textInputLayoutTPin.visibility == View.VISIBLE &&
                    (tPin.isEmpty() || tPin.length != 4) -> R.string.Please_enter_valid_pin
            else -> null
        }
        setTextInputError(binding.textInputLayoutTPin, pinErrorResId)

        // These flags repeat the error conditions above, so a change to either rule must be made
        // in both places.
        val isAmountValid =
            !(binding.textInputLayoutTotalAmount.visibility == View.VISIBLE && amountStr.isEmpty())
        val isPinValid =
            !(preferenceHelper.storedAskPIN == "Yes" && binding.textInputLayoutTPin.visibility == View.VISIBLE &&
                    (tPin.isEmpty() || tPin.length != 4))

        if (isAmountValid && isPinValid) {
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.confirm_recharge_dialog_layout, null)

            val dialogBuilder = AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)

            val alertDialog = dialogBuilder.create()
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val ivOperatorImage = dialogView.findViewById<AppCompatImageView>(R.id.ivOperatorImage)
            val tvAmount = dialogView.findViewById<AppCompatTextView>(R.id.tvAmount)
            val tvType = dialogView.findViewById<AppCompatTextView>(R.id.tvType)
            val tvMobileNumber = dialogView.findViewById<AppCompatTextView>(R.id.tvMobileNumber)

            Glide.with(this)
                .load(intent?.getStringExtra("selectedOperatorImg"))
                .error(R.drawable.logo)
                .fallback(R.drawable.logo)
                .into(ivOperatorImage)

            // The dialog shows the untrimmed text, while the request built on confirm trims it.
            val amount: String? =
                if (binding.textInputLayoutTotalAmount.visibility == View.VISIBLE)
                    binding.etTotalAmount.text.toString()
                else
                    finalAmount

            tvAmount.text = "Amount : ₹$amount"
            tvType.text = intent?.getStringExtra("selectedOperatorName")
            tvMobileNumber.text = intent?.getStringExtra("customerNumber")

            val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                alertDialog.dismiss()
            }

            val btnConfirm = dialogView.findViewById<MaterialButton>(R.id.btnConfirm)
            btnConfirm.setOnClickListener {
                // The PIN is sent only when its field is visible, storedAskPIN is "Yes" and the
                // flow is "PasswordFlow"; otherwise it is sent as null.
                val setTPin =
                    if (binding.textInputLayoutTPin.visibility == View.VISIBLE && preferenceHelper.storedAskPIN == "Yes" && preferenceHelper.storedQuickSignUpFlowRef == "PasswordFlow") tPin else null
                val mobileNumberOrCustomerId = intent?.getStringExtra("customerNumber")
                val amount =
                    if (binding.textInputLayoutTotalAmount.visibility == View.VISIBLE) binding.etTotalAmount.text.toString()
                        .trim() else finalAmount
                val operatorIdOrCustomerId = intent?.getStringExtra("selectedOperatorId")
                val rechargeTypeKey = preferenceHelper.storedRechargeTypeKey
                // The field list is read again from the Intent, so the values sent are the ones
                // passed in when this screen was opened.
                val fieldDataList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableArrayListExtra(
                        "fieldDataList",
                        KeyValueModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableArrayListExtra("fieldDataList")
                }

                // The first five list entries fill mobileField1 to mobileField5 in order. Missing
                // entries become empty strings, and entries after the fifth are not sent.
                val makeRechargeRequest =
                    MakeRecharge(
                        mobileNumberOrCustomerId = mobileNumberOrCustomerId,
                        amount = amount,
                        operatorIdOrCustomerId = operatorIdOrCustomerId,
                        rechargeTypeKey = rechargeTypeKey,
                        mobileField1 = fieldDataList?.getOrNull(0)?.value ?: "",
                        mobileField2 = fieldDataList?.getOrNull(1)?.value ?: "",
                        mobileField3 = fieldDataList?.getOrNull(2)?.value ?: "",
                        mobileField4 = fieldDataList?.getOrNull(3)?.value ?: "",
                        mobileField5 = fieldDataList?.getOrNull(4)?.value ?: "",
                        tPin = setTPin,
                    )
                // The result arrives later through uiState; the dialog closes right after the
                // request is sent.
                viewModel.makeRecharge(makeRechargeRequest)
                alertDialog.dismiss()
            }

            alertDialog.show()
        }
    }

    /**
     * Clears the PIN and amount errors set by onMakeRechargeClick as soon as the user edits either
     * field.
     */
    private fun handleTextChangeUI() {
        clearErrorOnTextChange(binding.etTPin, binding.textInputLayoutTPin)
        clearErrorOnTextChange(binding.etTotalAmount, binding.textInputLayoutTotalAmount)
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard on every resume, including when returning from the fund-adding
        // screen.
        hideKeyboard()
    }
}
