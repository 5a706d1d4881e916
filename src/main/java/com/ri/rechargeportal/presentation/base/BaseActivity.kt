/*
 * Subclasses must call super.onCreate first. It inflates the base layout, makes it the content
 * view and only then initialises baseBinding, so a helper such as handleLoading throws if used
 * earlier. The preference store comes from Koin on first read.
 */
package com.ri.rechargeportal.presentation.base

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.ri.rechargeportal.R
import com.ri.rechargeportal.databinding.ActivityBaseBinding
import com.ri.rechargeportal.utils.PreferenceHelper
import org.koin.android.ext.android.inject

/**
 * Shared frame of the app's screens: the base layout (pull-to-refresh, the content container and
 * the loader), the stored settings and the dialogs and navigation that every screen uses.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var baseBinding: ActivityBaseBinding
    /**
     * by inject() resolves the Koin singleton lazily, on first access. Koin must already have been
     * started by the application.
     */
    val preferenceHelper: PreferenceHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)
    }

    fun handleLoading(loading: Boolean) {
        // Only toggles the loader; false makes it GONE, and input is never blocked.
        baseBinding.progressBar.isVisible = loading
    }

    /** Shows the message in a dialog; a null or empty message shows nothing. */
    fun showErrorDialog(error: String?) {
        if (error.isNullOrEmpty()) return
        AlertDialog.Builder(this).setMessage(error).setPositiveButton("OK", null).show()
    }

    fun openSupportDialog() {
        AlertDialog.Builder(this)
            .setTitle("Support")
            .setMessage("Reach our support team on WhatsApp.")
            .setPositiveButton("WhatsApp") { _, _ -> onClickWhatsApp() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun onClickWhatsApp() {
        try {
            // When no app can handle the view intent, startActivity throws
            // ActivityNotFoundException. That is shown as an error dialog instead of a crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/")))
        } catch (e: ActivityNotFoundException) {
            showErrorDialog("WhatsApp is not available")
        }
    }

    /** Opens the screen of the given activity's class with the slide animation. */
    fun handleRedirection(activity: Activity) {
        // Only the class of the passed instance is used. The instance itself is neither started
        // nor kept, and no extras are added.
        startActivity(
            Intent(this, activity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out).toBundle()
        )
    }

    /** Opens the screen of the given activity's class and leaves this one. */
    fun handleFinishAnimationWithBack(activity: Activity) {
        handleRedirection(activity)
        // finish runs right after the next screen starts, so this screen leaves the back stack.
        finish()
    }

    fun setTextInputError(layout: TextInputLayout, errorResId: Int?) {
        // A null id clears the error, because let is skipped and null is assigned.
        layout.error = errorResId?.let(::getString)
    }

    fun clearErrorOnTextChange(editText: EditText, layout: TextInputLayout) {
        // Clears the error on every edit, including text set from code.
        editText.doAfterTextChanged { layout.error = null }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
