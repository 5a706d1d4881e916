/*
 * Asserts that, in this build variant, VariantConfig neither hides nor manages dashboard views.
 */
package com.ri.rechargeportal

import com.ri.rechargeportal.utils.VariantConfig
import org.junit.Assert.assertFalse
import org.junit.Test

class VariantConfigTest {
    @Test
    fun thisVariantNeitherHidesNorManagesDashboardViews() {
        assertFalse(VariantConfig.shouldHideDashboardViews())
        assertFalse(VariantConfig.shouldManageDashboardViews())
    }
}
