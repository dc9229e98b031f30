package xyz.calvevan.map.view

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/**
 * Collects zoom level state and performs haptic feedback on changes.
 */
private class ZoomLevelHapticCollector(
    private val mapState: MapState,
    private val last: Ref.ObjectRef<ZoomLevelState?>,
    private val haptics: CalvevanHaptics,
) : FlowCollector<Int> {
    /**
     * The emitted Int is ignored; the current zoomLevelState is read instead, so only a change of
     * state triggers feedback.
     */
    override suspend fun emit(value: Int) {
        val current = mapState.zoomLevelState
        // The first emission only records the state, so no haptic fires when collection starts.
        if (last.element == null) {
            last.element = current
        } else if (last.element != current) {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
            last.element = current
        }
    }
}
