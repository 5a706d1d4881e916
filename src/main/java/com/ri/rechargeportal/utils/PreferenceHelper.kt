/*
 * Each property is delegated to the private getValue and setValue operators below, which use the
 * property's name as the preference key. Renaming a property therefore loses the value already
 * stored under the old name.
 */
package com.ri.rechargeportal.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings, kept in SharedPreferences; a setting never stored reads as null.
 */
class PreferenceHelper(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("recharge_portal_prefs", Context.MODE_PRIVATE)

    var storedNewsText: String? by prefs
    var storedAskPIN: String? by prefs
    var storedQuickSignUpFlowRef: String? by prefs
    var storedBillAmountRef: String? by prefs
    var storedSAFORef: String? by prefs
    var storedRechargeTypeKey: String? by prefs
}

private operator fun SharedPreferences.getValue(thisRef: Any, property: kotlin.reflect.KProperty<*>): String? =
    getString(property.name, null)

/**
 * apply writes to disk later but updates memory at once, so a read right after a set sees the new
 * value. Storing null removes the key.
 */
private operator fun SharedPreferences.setValue(thisRef: Any, property: kotlin.reflect.KProperty<*>, value: String?) =
    edit().putString(property.name, value).apply()
