/*
 * Two plain mutable properties that start false, with a getter and setter for each, so callers and
 * tests can also read or reset them directly.
 */
package app.chart.platform

/**
 * Whether a dashboard chart of each type has already been shown, for the whole process, so only the
 * first one animates.
 */
object ChartSeenFlags {
    var productionAnimated = false
    var co2Animated = false

    fun isProductionSeen(): Boolean = productionAnimated

    fun setProductionSeen(seen: Boolean) {
        productionAnimated = seen
    }

    fun isCo2Seen(): Boolean = co2Animated

    fun setCo2Seen(seen: Boolean) {
        co2Animated = seen
    }
}
