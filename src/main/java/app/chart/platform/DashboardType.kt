/*
 * Holds just the two kinds, dashboardProduction and dashboardCo2, spelled as the strings spell
 * them.
 */
package app.chart.platform

/**
 * The dashboard chart kinds; the "type" creation arg names one of them exactly.
 */
enum class DashboardType {
    dashboardProduction,
    dashboardCo2
}
