/*
 * Exercises MainActivity through Dart. Launching registers the chart factories. screenShot deletes
 * the given file and shares a copy of it, and that copy is removed once the share returns.
 * hideKeyboard closes the soft input. An unknown method replies not implemented.
 */
package com.garsalio.newflashmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.garsalio.newflash.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startRegistersTheViewFactoriesThatDartCreatesViewsBy() {
        val activity = Dart.launch()
        // The single row has only valProd and valYTD, so Actual and YTD get one entry each while
        // BDG and Forecast stay empty, yet all four sets exist.
        val args = mapOf("data" to arrayListOf(mapOf("date" to 0.0, "valProd" to 5.0, "valYTD" to 7.0)))

        val chart = Dart.createView(activity, "FullYearProdChartView", args).view.findViewById<LineChart>(R.id.chart)

        val sets = (chart.data as LineData).dataSets
        assertEquals(listOf("Actual", "BDG", "Forecast", "YTD"), sets.map { (it as LineDataSet).label })
        assertEquals(listOf(1, 0, 0, 1), sets.map { it.entryCount })
    }

    @Test
    fun screenShotSharesACopyThatTheReturningShareDeletes() {
        val activity = Dart.launch()
        // Three known bytes let the copy be compared with the source after the source is gone.
        val source = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertEquals("success: null", Dart.call(activity, "screenShot", source.path))

        // The call itself deletes the source, before any share result comes back.
        assertFalse(source.exists())
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // The chooser wraps the ACTION_SEND intent, and the shared URI sits in that inner intent's
        // EXTRA_STREAM.
        val share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        // The content URI comes from the file provider with this authority, so the receiving app
        // reads the file through the provider instead of by path.
        assertEquals("com.garsalio.newflashmobile.fileprovider", uri.authority)
        val copy = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!)
        assertTrue(copy.name.matches(Regex("screenshot_\\d+\\.png")))
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.readBytes())

        // Feeding back the chooser's result with request code 1000 is what deletes the copy.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)

        assertFalse(copy.exists())
    }

    @Test
    fun hideKeyboardHidesTheSoftInputOfTheFocusedView() {
        val activity = Dart.launch()
        val field = EditText(activity).also { activity.setContentView(it) }
        field.requestFocus()
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        // The soft input is shown first so the call has something to hide.
        keyboard.showSoftInput(field, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)

        assertEquals("success: null", Dart.call(activity, "hideKeyboard", null))

        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun aMethodTheChannelDoesNotKnowRepliesNotImplemented() {
        assertEquals("not implemented", Dart.call(Dart.launch(), "vibrate", null))
    }
}
