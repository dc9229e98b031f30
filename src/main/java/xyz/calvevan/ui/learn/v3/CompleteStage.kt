/*
 * Stage for a finished session, holding the items passed to SessionCompleteView.
 */
package xyz.calvevan.ui.learn.v3

import xyz.calvevan.engine.session.SessionCompleteItem

data class CompleteStage(val items: List<SessionCompleteItem>) : SessionStage
