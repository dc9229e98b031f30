/*
 * Picks the toggle icon using the same conditions as StoreSimulatorToggleAction, in the same
 * order. It shows pause while simulating. It shows replay when simulated time is past the view
 * model's and every indicator counts as forgotten. Otherwise it shows play.
 */
package xyz.calvevan.ui.store

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import java.time.Instant
import xyz.calvevan.R
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2

internal class StoreSimulatorToggleIcon(
	private val simulating: MutableState<Boolean>,
	private val now: MutableState<Instant>,
	private val viewModel: StoreOfKnowledgeViewModel,
	private val forgotten: State<Int>,
	private val all: State<List<StoreOfKnowledgeIndicator2>>
) {
	@Composable
	operator fun invoke() {
		if (simulating.value) {
			Icon(painterResource(R.drawable.ic_player_pause), "pause")
		} else {
			// This check matches the one in StoreSimulatorToggleAction, so the icon and the action
			// take the same branch.
			if (now.value.isAfter(viewModel.now) && forgotten.value == all.value.size) {
				Icon(painterResource(R.drawable.ic_replay), "reset")
			} else {
				Icon(painterResource(R.drawable.ic_player_play), "reset")
			}
		}
	}
}
