/*
 * Told of a format change, with a window index, an optional period id and load data.
 */
package source

fun interface SourceEventListener {
    fun onFormatChanged(windowIndex: Int, periodId: PeriodId?, data: LoadData)
}
