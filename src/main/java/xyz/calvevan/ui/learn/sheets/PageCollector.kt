/*
 * Forwards each emitted page index to goToPage, but skips negative values and the page the session
 * already shows.
 */
package xyz.calvevan.ui.learn.sheets

import kotlinx.coroutines.flow.FlowCollector
import xyz.calvevan.ui.learn.v3.SessionState

private class PageCollector(private val sessionState: SessionState, private val goToPage: (position: Int) -> Unit) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value >= 0 && value != sessionState.currentPosition) {
            goToPage(value)
        }
    }
}
