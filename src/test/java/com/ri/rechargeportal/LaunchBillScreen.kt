/*
 * Renders FetchBillDetailsActivity without a device. It reads a bill JSON file, parses it with the
 * Moshi held in Koin and maps it with FetchBillMapper. The bill data, the extra key/value fields,
 * the operator and the customer number reach the activity only as intent extras. Once Robolectric
 * has built the activity and drained the main looper, the test walks the visible view tree
 * printing texts, then draws the main layout into a PNG. Every input has a default, so it runs
 * with no properties set.
 */
package com.ri.rechargeportal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ri.rechargeportal.data.operators.mapper.fetchBill.FetchBillMapper
import com.ri.rechargeportal.data.operators.model.fetchBill.FetchBillResponse
import com.ri.rechargeportal.domain.operators.model.fetchBill.KeyValueModel
import com.ri.rechargeportal.presentation.operators.fetchbill.FetchBillDetailsActivity
import com.squareup.moshi.Moshi
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would and opens the bill screen with a fetched bill: the README's
 * start command (`mvn test -Dtest=LaunchBillScreen`). Properties: bill (a fetch-bill JSON file),
 * operator, operatorId, operatorImg, customer, fields ("Key=Value;Key=Value") and api.base.url.
 * Prints each text on the screen with its view id and writes target/bill-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchBillScreen {
    /**
     * The default applies only when the property is missing. A value given as an empty string on
     * the command line stays empty.
     */
    private fun property(name: String, default: String) = System.getProperty(name) ?: default

    @Test
    fun launch() {
        System.setProperty("api.base.url", property("api.base.url", "http://127.0.0.1:8085/"))
        // A relative path resolves against the working directory, which under Maven is the project
        // root.
        val json = File(property("bill", "src/test/java/com/ri/rechargeportal/sample-bill.json")).readText()
        val response = GlobalContext.get().get<Moshi>().adapter(FetchBillResponse::class.java).fromJson(json)!!
        // Example: "Account=123;Zone=North" gives two KeyValueModel pairs. Pieces without '=',
        // such as the single empty piece from the default "", are dropped. Only the first '='
        // splits, so "A=b=c" gives key A and value "b=c".
        val fields = property("fields", "").split(";").filter { "=" in it }
            .map { KeyValueModel(it.substringBefore("="), it.substringAfter("=")) }
        // operatorImg has no default, so this extra is null when the property is unset.
        val intent = Intent(RuntimeEnvironment.getApplication(), FetchBillDetailsActivity::class.java)
            .putExtra("fetchBillDetails", FetchBillMapper().map(response).data)
            .putParcelableArrayListExtra("fieldDataList", ArrayList(fields))
            .putExtra("selectedOperatorName", property("operator", "City Power"))
            .putExtra("selectedOperatorId", property("operatorId", "OP7"))
            .putExtra("selectedOperatorImg", System.getProperty("operatorImg"))
            .putExtra("customerNumber", property("customer", "9876543210"))
        // setup() runs create, start, postCreate, resume and visible. Idling the main looper then
        // runs the work the activity has posted before any view is read.
        val activity = Robolectric.buildActivity(FetchBillDetailsActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()

        printTexts(activity.window.decorView)
        // The whole screen content, also the part below the window that scrolls.
        val root = activity.findViewById<View>(R.id.main)
        // createBitmap throws on a zero width or height, so this fails if the main view was never
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The quality 100 has no effect on PNG, which is lossless. The target folder must exist,
        // as it does after a Maven build, or opening the stream throws.
        File("target/bill-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/bill-screen.png")
    }

    /**
     * This is a depth-first walk. It skips a view and its whole subtree when isShown is false,
     * that is when the view or an ancestor is not visible or it is not attached to a window.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            // Views without an id print as "-". getResourceEntryName gives the bare id name, such
            // as main, without package or type.
            val id = if (view.id == View.NO_ID) "-" else view.resources.getResourceEntryName(view.id)
            println("$id: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
