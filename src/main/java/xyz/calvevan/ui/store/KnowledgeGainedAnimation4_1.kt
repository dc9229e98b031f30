package xyz.calvevan.ui.store

import androidx.compose.ui.unit.IntSize

/** Size change callback that does nothing. */
val KnowledgeGainedAnimation4_1 = { windowSize: IntSize, rectPosition: IntSize ->
}
