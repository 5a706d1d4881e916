/*
 * Visibility shortcuts and an email check that must match the whole string against Android's email
 * pattern.
 */
package com.ri.rechargeportal.presentation.extensions

import android.util.Patterns
import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
