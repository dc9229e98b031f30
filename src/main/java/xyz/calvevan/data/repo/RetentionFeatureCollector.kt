/*
 * Forwards each value as a boolean that is true only when its Int conversion is above zero, so 0.5
 * gives false.
 */
package xyz.calvevan.data.repo

import kotlinx.coroutines.flow.FlowCollector

class RetentionFeatureCollector<T>(
    private val collector: FlowCollector<Boolean>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Number).toInt() > 0)
    }
}
