package com.garsalio.newflashmobile

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.garsalio.newflash.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startRegistersTheViewFactoriesThatDartCreatesViewsBy() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = activity.flutterEngine.platformViewsController.registry.getFactory("FullYearProdChartView")
        val args = mapOf("data" to arrayListOf(mapOf("date" to 0.0, "valProd" to 5.0, "valYTD" to 7.0)))

        val chart = factory.create(activity, 1, args).view.findViewById<LineChart>(R.id.chart)

        val sets = (chart.data as LineData).h()
        assertEquals(listOf("Actual", "BDG", "Forecast", "YTD"), sets.map { (it as com.github.mikephil.charting.data.LineDataSet).label })
        assertEquals(listOf(1, 0, 0, 1), sets.map { it.n0() })
    }
}
