/*
 * Hosts the Flutter UI, registers the native chart view factories, and answers calls on one method
 * channel. The screenShot call copies an image from a given path into the app's external Pictures
 * folder and deletes the source. It then shares the copy through a FileProvider content URI and a
 * chooser. The copy is kept until onActivityResult reports that the chooser has returned, and is
 * deleted there. The hideKeyboard call dismisses the soft keyboard for the focused window.
 */
package com.garsalio.newflashmobile

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale
import app.chart.platform.ChartViewFactory
import app.chart.platform.DashboardChartViewFactory
import app.chart.platform.DualLineChartViewFactory
import app.chart.platform.EmissionChartViewFactory
import app.chart.platform.EquityGrossChartViewFactory
import app.chart.platform.LineChartViewFactory
import app.chart.platform.LineChartViewFactory2
import app.chart.platform.PieChartViewFactory

class MainActivity() : FlutterActivity() {
    private val channelName = "com.garsalio.newflash"
    /**
     * This request code ties the chooser result in onActivityResult back to shareScreenshot.
     */
    private val shareRequestCode = 1000

    /**
     * Holds the copy made by the most recent shareScreenshot call so that onActivityResult can
     * delete it. Being lateinit, it must be assigned before that read.
     */
    private lateinit var screenshotFile: File

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // Each name maps a Flutter platform view type to its native factory, so the Dart side
        // creates views by these exact strings.
        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("DashboardTimeChartView", DashboardChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("CompareAnalysisProdChartView", DualLineChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("FullYearProdChartView", LineChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("PlotAnalisysProdChartView", LineChartViewFactory2())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("EquityVsGrossProdChartView", EquityGrossChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("FullYearCo2ChartView", EmissionChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("PieEmissionChartView", PieChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("AnalysisTimeChartView", ChartViewFactory())


        // Every call on this channel goes through handleMethodCall; a method name not matched in
        // the when is answered as not implemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler { call, result ->
            handleMethodCall(flutterEngine, call, result)
        }
    }


    private fun handleMethodCall(flutterEngine: FlutterEngine, call: MethodCall, result: MethodChannel.Result) {
        // This sets the JVM default locale for the whole process on every call, so later
        // locale-sensitive formatting anywhere in the app uses English rules.
        Locale.setDefault(Locale.ENGLISH)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        when (call.method) {
            "screenShot" -> {
                // The argument must be a String path. Only an IOException from the copy is sent
                // back as a channel error.
                val imagePath = call.arguments as String
                try {
                    shareScreenshot(imagePath)
                    result.success(null)
                } catch (e: IOException) {
                    // A missing source file reaches this branch too, because FileNotFoundException
                    // is an IOException.
                    result.error("screenShot", e.message, null)
                }
            }
            "hideKeyboard" -> {
                hideKeyboard()
                result.success(null)
            }
            else -> result.notImplemented()
        }

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("DashboardTimeChartView", DashboardChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("CompareAnalysisProdChartView", DualLineChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("FullYearProdChartView", LineChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("PlotAnalisysProdChartView", LineChartViewFactory2())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("EquityVsGrossProdChartView", EquityGrossChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("FullYearCo2ChartView", EmissionChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("PieEmissionChartView", PieChartViewFactory())

        flutterEngine.getPlatformViewsController().getRegistry()
            .registerViewFactory("AnalysisTimeChartView", ChartViewFactory())
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    private fun hideKeyboard() {
        var imm: InputMethodManager = getSystemService((INPUT_METHOD_SERVICE)) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A new View is not attached to a window, so its windowToken is null.
            view = View(this)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun shareScreenshot(path: String) {
        val imageFile = File(path)
        // Date().time is in milliseconds, so a value of 1234 gives screenshot_1234.png, and each
        // call gets a fresh name.
        val fileName = "screenshot_${Date().time}.png"
        screenshotFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        // readBytes loads the whole image into memory. The use blocks close both streams even when
        // the copy throws.
        FileInputStream(imageFile).use { input ->
            FileOutputStream(screenshotFile).use { out ->
                out.write(input.readBytes());
            }
        }
        // The source is deleted only after the copy succeeds, and the result of delete is ignored.
        imageFile.delete()
        // The authority must match a provider declared in the manifest whose paths cover the
        // Pictures directory. Otherwise getUriForFile throws IllegalArgumentException.
        val contentUri: Uri = FileProvider.getUriForFile(this, "com.garsalio.newflashmobile.fileprovider", screenshotFile)
        val shareIntent = Intent();
        shareIntent.action = Intent.ACTION_SEND;
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.type = "image/png"
        // The copy is not deleted here because the receiving app reads it through the content URI
        // after the chooser opens.
        startActivityForResult(Intent.createChooser(shareIntent, "Choose"), shareRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            shareRequestCode -> {
                // The copy is deleted whatever resultCode says, so it goes whether the user shared
                // the image or cancelled.
                screenshotFile.delete()
            }
        }
    }
}
