/*
 * Answers each Flutter request for this view type with a new PieChartView built from the given
 * context and decoded arguments.
 */
package app.chart.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PieChartViewFactory() : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val data = args as Any
        // Throws if Flutter supplies a null context.
        return PieChartView(context!!, data);
    }
}
