/*
 * Replays a JSON script of Dart-side calls against the app and prints what each one produced. play
 * launches MainActivity through Dart and reads the script file. It passes each entry through
 * decode and then to showView or callMethod. showView builds the platform view registered for a
 * type string and prints its chart data. callMethod sends a channel method call, prints the reply,
 * and for screenShot also prints what was shared. A failing entry prints its exception, and the
 * run goes on with the next entry.
 */
package com.garsalio.newflashmobile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.garsalio.newflash.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.LineDataSet
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The example: starts the app under Robolectric as Android does, then makes the calls in the JSON file
 * named by the "calls" property, in order, as the Dart side would, and prints what came back.
 * Each call is {"view": type string, "args": creation args} or {"method": name, "argument": value}.
 */
@RunWith(RobolectricTestRunner::class)
class DartSide {

    @Test
    fun play() {
        val activity = Dart.launch()
        // The calls property must be set, or the !! throws before any call is made, and the file
        // must hold a JSON array at top level.
        val calls = JSONArray(File(System.getProperty("calls")!!).readText())
        for (i in 0 until calls.length()) {
            val call = calls.getJSONObject(i)
            // Each entry is caught on its own, so a bad entry, such as one with neither a view nor
            // a method key, only prints an error and the later entries still run.
            try {
                if (call.has("view")) showView(activity, call.getString("view"), decode(call.opt("args")))
                else callMethod(activity, call.getString("method"), decode(call.opt("argument")))
            } catch (e: Exception) {
                println("  error: $e")
            }
        }
    }

    private fun showView(activity: MainActivity, type: String, args: Any?) {
        println("view $type")
        // A view entry whose args are missing or are not a JSON object fails this cast, and play
        // prints the error.
        val view = Dart.createView(activity, type, args as Map<String, Any?>)
        val root = view.view
        val chart = root.findViewById<LineChart>(R.id.chart)
        // A view with no R.id.chart is read as a pie chart through R.id.pie_chart.
        if (chart != null) {
            println("  ${view.javaClass.simpleName}, a LineChart")
            val sets = chart.data.dataSets.map { it as LineDataSet }
            sets.forEach { println("  data set \"${it.label}\": ${it.entryCount} entries") }
            // The x values of all sets are pooled, so the printed first and last come from the
            // whole chart, formatted as the x axis labels them. With no entries at all, the axis
            // line is skipped.
            val xs = sets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }
            if (xs.isNotEmpty()) {
                val format = chart.xAxis.valueFormatter
                println("  x axis: first ${format.getFormattedValue(xs.min(), chart.xAxis)}, last ${format.getFormattedValue(xs.max(), chart.xAxis)}")
            }
        } else {
            val pie = root.findViewById<PieChart>(R.id.pie_chart)
            println("  ${view.javaClass.simpleName}, a PieChart")
            val set = pie.data.dataSet
            for (i in 0 until set.entryCount) {
                val slice = set.getEntryForIndex(i)
                // Each slice goes through the data set's own value formatter, which gives the same
                // text the chart shows for it.
                println("  slice \"${slice.label}\": ${set.valueFormatter.getFormattedValue(slice.y, slice, 0, pie.viewPortHandler)}")
            }
        }
    }

    private fun callMethod(activity: MainActivity, method: String, argument: Any?) {
        println("call $method($argument)")
        if (method == "screenShot" && argument is String) {
            // Dart saves the screenshot to this file before it calls.
            File(argument).apply { parentFile?.mkdirs() }.outputStream().use {
                // A 4 by 4 PNG is written so the file exists when the call runs. Its parent
                // folders are created first.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        println("  reply: ${Dart.call(activity, method, argument)}")
        if (method == "screenShot" && argument is String) {
            // A screenShot call is expected to have started the share chooser for a result. If
            // nothing was started, the lines below throw, and play prints the error.
            val started = shadowOf(activity).nextStartedActivityForResult
            val uri = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            println("  chooser: ${started.intent} for result ${started.requestCode}")
            println("  shared: $uri")
            // The copy is looked up by the shared URI's last path segment in the app's external
            // Pictures folder.
            val copy = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!)
            println("  source exists: ${File(argument).exists()}, copy exists: ${copy.exists()}")
        }
    }

    /** JSON as Flutter's codec hands it over: objects as Map, arrays as ArrayList, numbers as Double. */
    private fun decode(json: Any?): Any? = when (json) {
        is JSONObject -> json.keys().asSequence().associateWith { decode(json.get(it)) }
        is JSONArray -> ArrayList((0 until json.length()).map { decode(json.get(it)) })
        is Number -> json.toDouble()
        // JSON null becomes Kotlin null rather than the sentinel object. A missing key also gives
        // null, through the else branch. For example, {"a":[1,null]} decodes to {a=[1.0, null]}.
        JSONObject.NULL -> null
        else -> json
    }
}
