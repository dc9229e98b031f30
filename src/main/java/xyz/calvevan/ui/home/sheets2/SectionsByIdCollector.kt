package xyz.calvevan.ui.home.sheets2

import kotlinx.coroutines.flow.FlowCollector

import java.util.UUID

import xyz.calvevan.repo.model.SectionData

/**
 * Turns each emitted list into a map keyed by section id. When ids repeat, the later entry wins.
 */
private class SectionsByIdCollector<T>(
    private val collector: FlowCollector<Map<UUID, SectionData>>
) : FlowCollector<List<SectionData>> {
    override suspend fun emit(value: List<SectionData>) {
        val map = mutableMapOf<UUID, SectionData>()
        value.forEach {
            map[it.id] = it
        }
        collector.emit(map)
    }
}
