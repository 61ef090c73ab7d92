/*
 * Creates a ChartPlatformView for each Flutter platform view request, with arguments decoded by
 * the standard message codec; null context or args throws.
 */
package app.chart.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

internal class ChartViewFactory() : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, id: Int, args: Any?): PlatformView {
        val creationParams: Any = args as Any
        return ChartPlatformView(context!!, creationParams)
    }
}
