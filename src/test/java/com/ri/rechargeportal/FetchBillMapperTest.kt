/*
 * Checks that FetchBillMapper turns a FetchBillResponse into the domain bill. The response is
 * parsed from JSON by the Moshi instance held in Koin's global context. Status and message pass
 * through unchanged, and the eight bill fields land in Data in order. A null data object still
 * gives a Data, with every field null.
 */
package com.ri.rechargeportal

import com.ri.rechargeportal.data.operators.mapper.fetchBill.FetchBillMapper
import com.ri.rechargeportal.data.operators.model.fetchBill.FetchBillResponse
import com.ri.rechargeportal.domain.operators.model.fetchBill.Data
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchBillMapperTest {
    /**
     * Koin must already be running when the test class is instantiated, because
     * GlobalContext.get() throws otherwise. tearDown stops Koin after each test so that the next
     * test's start of Koin does not fail as already started.
     */
    private val adapter = GlobalContext.get().get<Moshi>().adapter(FetchBillResponse::class.java)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun mapsTheApiAnswerParsedByTheAppsMoshi() {
        val response = adapter.fromJson(
            """{"status":"Success","message":"Bill fetched","data":{"name":"Asha Rao","billNo":"B-77",
            "billDate":"01-12-2026","dueDate":"20-12-2026","amount":"1200","1monthAmount":"400",
            "2monthAmount":"800","3monthAmount":"1200"}}"""
        )!!
        val bill = FetchBillMapper().map(response)
        assertEquals("Success", bill.status)
        assertEquals("Bill fetched", bill.message)
        // Data's arguments follow the JSON keys in order: name, billNo, billDate, dueDate, amount,
        // then the 1-, 2- and 3-month amounts. The comparison needs Data to be equal by value.
        assertEquals(
            Data("Asha Rao", "B-77", "01-12-2026", "20-12-2026", "1200", "400", "800", "1200"),
            bill.data
        )
    }

    @Test
    fun aNullDataGivesABillWithEveryFieldNull() {
        // A null data object is not passed on as null. The mapper yields a Data with all eight
        // fields null, and only the message is checked alongside it.
        val bill = FetchBillMapper().map(adapter.fromJson("""{"status":"Failure","message":"No bill","data":null}""")!!)
        assertEquals("No bill", bill.message)
        assertEquals(Data(null, null, null, null, null, null, null, null), bill.data)
    }
}
