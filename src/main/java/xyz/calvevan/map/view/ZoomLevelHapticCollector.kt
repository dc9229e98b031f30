/*
 * Gives a haptic tick each time a zoom level emission finds the map's zoom level state different
 * from the last one seen, reading that state from the map state rather than from the emitted
 * value.
 */
package xyz.calvevan.map.view

import kotlinx.coroutines.flow.FlowCollector
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/**
 * Collects zoom level state and performs haptic feedback on changes.
 */
internal class ZoomLevelHapticCollector(
    private val mapState: MapState,
    private val haptics: CalvevanHaptics,
) : FlowCollector<Int> {
    /**
     * Null until the first emission, which only records the starting state so that no haptic fires
     * at startup.
     */
    private var last: ZoomLevelState? = null

    override suspend fun emit(value: Int) {
        val current = mapState.zoomLevelState
        if (last == null) {
            last = current
        } else if (last != current) {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
            last = current
        }
    }
}
