/*
 * Adapts a set collector to take lists, forwarding each list as a set with its duplicates dropped.
 */
package xyz.calvevan.data.repo

import kotlinx.coroutines.flow.FlowCollector

class UnlockedTileIdsMapCollector<V>(
    private val collector: FlowCollector<Set<V>>
) : FlowCollector<List<V>> {
    override suspend fun emit(value: List<V>) {
        collector.emit(value.toSet())
    }
}
