package com.ri.rechargeportal.utils

object VariantConfig {
    /**
     * Both checks read only this value; as set, it is in neither set, so both return false.
     */
    private const val CURRENT_VARIANT = "digitalshop24"

    // Variants whose dashboard hides its extra views
    private val HIDE_DASHBOARD_VIEWS: Set<String> = setOf("variantalpha")

    // Variants whose dashboard views are managed separately
    private val MANAGE_DASHBOARD_VIEWS: Set<String> = setOf("instape")

    fun shouldHideDashboardViews(): Boolean = CURRENT_VARIANT in HIDE_DASHBOARD_VIEWS

    fun shouldManageDashboardViews(): Boolean = CURRENT_VARIANT in MANAGE_DASHBOARD_VIEWS
}
