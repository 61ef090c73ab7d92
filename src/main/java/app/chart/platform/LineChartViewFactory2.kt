/*
 * Creates a LineChartView2 for each platform-view request, with args decoded by the standard
 * message codec; a null context or null args make the call throw.
 */
package app.chart.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class LineChartViewFactory2 : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, id: Int, args: Any?): PlatformView {
        val params = args as Any
        return LineChartView2(context!!, params)
    }
}
