/*
 * Handles the simulator toggle. It pauses a running simulation. When simulated time is ahead of
 * the view model's and every indicator is forgotten, it resets the time. Otherwise it starts
 * simulating.
 */
package xyz.calvevan.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.Instant
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2

internal class StoreSimulatorToggleAction(
	private val simulating: MutableState<Boolean>,
	private val now: MutableState<Instant>,
	private val viewModel: StoreOfKnowledgeViewModel,
	private val forgotten: State<Int>,
	private val all: State<List<StoreOfKnowledgeIndicator2>>
) : () -> Unit {
	override fun invoke() {
		if (simulating.value) {
			simulating.value = false
		} else {
			if (now.value.isAfter(viewModel.now) && forgotten.value == all.value.size) {
				now.value = viewModel.now
			} else {
				simulating.value = true
			}
		}
	}
}
