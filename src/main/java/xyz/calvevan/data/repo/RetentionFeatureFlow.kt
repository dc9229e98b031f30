/*
 * Exposes an Int flow as a Boolean flow by collecting upstream through RetentionFeatureCollector,
 * so each count emits whether it is positive.
 */
package xyz.calvevan.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetentionFeatureFlow(
    private val upstream: Flow<Int>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RetentionFeatureCollector(collector))
    }
}
