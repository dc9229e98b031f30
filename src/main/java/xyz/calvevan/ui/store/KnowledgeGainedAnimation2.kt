package xyz.calvevan.ui.store

import androidx.compose.ui.unit.IntSize

/** Size change callback that does nothing. */
val KnowledgeGainedAnimation2 = { windowSize: IntSize, buttonBounds: IntSize ->
}
