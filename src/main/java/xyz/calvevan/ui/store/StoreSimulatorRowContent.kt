/*
 * Draws the simulator control row: a toggle button between two weighted slots that show, once the
 * simulated clock is ahead of the view model's clock, how far ahead it is and how many items count
 * as forgotten. The class receives shared state handles and hands them unchanged to the toggle's
 * click action and icon, so all three read and write the same simulated time, simulating flag and
 * counts.
 */
package xyz.calvevan.ui.store

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import xyz.calvevan.R
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2
import xyz.calvevan.util.duration

class StoreSimulatorRowContent(
    private val viewModel: StoreOfKnowledgeViewModel,
    private val now: MutableState<Instant>,
    private val forgotten: State<Int>,
    private val simulating: MutableState<Boolean>,
    private val all: State<List<StoreOfKnowledgeIndicator2>>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.small_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both instants are converted with the same system zone, so the duration compares like
            // with like.
            val currentTime = LocalDateTime.ofInstant(viewModel.now, ZoneId.systemDefault())
            val simulatedTime = LocalDateTime.ofInstant(now.value, ZoneId.systemDefault())
            // Built with the day, month and year plural resources, and computed on every
            // composition even when the text below is hidden.
            val duration = duration(
                currentTime,
                simulatedTime,
                R.plurals.day,
                R.plurals.month,
                R.plurals.year,
            )

            // Only a strictly later simulated time shows text; an equal or earlier one falls back
            // to the spacer.
            if (now.value.isAfter(viewModel.now)) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(dimensionResource(id = R.dimen.small_padding)),
                    text = stringResource(
                        id = R.string.store_of_knowledge_simulator_time, duration.toString()
                    ),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.End
                )
            } else {
                // A spacer with the same weight keeps the button in the same place whether or not
                // the text is present.
                Spacer(modifier = Modifier.weight(1f))
            }
            // The click action and the icon are rebuilt on each composition but get the same five
            // state objects, so the icon reflects what the action changes.
            IconButton(
                modifier = Modifier.size(40.dp),
                onClick = StoreSimulatorToggleAction(simulating, now, viewModel, forgotten, all),
                content = {
                    StoreSimulatorToggleIcon(simulating, now, viewModel, forgotten, all)()
                })
            // Uses the same test as the left slot, so both labels appear and disappear together.
            if (now.value.isAfter(viewModel.now)) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(dimensionResource(id = R.dimen.small_padding)),
                    text = stringResource(
                        id = R.string.store_of_knowledge_simulator_forgotten, forgotten.value
                    ),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Start
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
