/*
 * Presents a list flow as a set flow, converting each upstream list to a set as it is collected.
 */
package xyz.calvevan.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockedTileIdsMapFlow<V>(private val upstream: Flow<List<V>>) : Flow<Set<V>> {
    override suspend fun collect(
        collector: FlowCollector<Set<V>>
    ) = upstream.collect(UnlockedTileIdsMapCollector(collector))
}
