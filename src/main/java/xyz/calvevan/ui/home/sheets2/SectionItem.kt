/*
 * Draws one lazy-list row for the section at the given index, with a tick or untick icon and the
 * title, chosen by whether the stats show any reads for that section. Tapping a read section
 * navigates to browse the tile at that section, and a long press on any section asks the view
 * model to clear its progress. The row only reads the sections list and the stats, so it
 * recomposes when either state changes.
 */
package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import java.util.UUID

import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Section
import xyz.calvevan.repo.model.SectionData
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.home.HomeViewModel

/**
 * Callers must pass an index inside sections.value, because the lookup below is unchecked and
 * throws otherwise.
 */
@Composable
internal fun LazyItemScope.SectionItem(
    sections: MutableState<List<Section>>,
    stats: State<Map<UUID, SectionData>>,
    viewModel: HomeViewModel,
    navActions: NavActions,
    path: Pathway2,
    tileId: UUID,
    pathColor: Color,
    index: Int
) {
        val section = sections.value[index]
        // A section missing from stats gives null, which counts as zero reads, so it shows as
        // unread; timesRead 3 marks it read, while 0 or no entry does not.
        val readTimes = stats.value[section.id]?.timesRead
        val isSectionRead = (readTimes ?: 0) > 0
        val color = if (isSectionRead) pathColor else LocalContentColor.current
        // Keying pointerInput on section and isSectionRead restarts gesture detection when either
        // changes, so the tap handler never acts on a stale read state.
        Row(modifier = Modifier.fillMaxWidth().pointerInput(section, isSectionRead) {
            detectTapGestures(onTap = {
                if (isSectionRead) {
                    navActions.navigateToBrowseTile(
                            path.id,
                            tileId,
                            section.id
                    )
                }
            }, onLongPress = {
                viewModel.clearSectionProgress(section.id)
            })
        }.padding(vertical = dimensionResource(id = R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
        ) {
            // Only the drawable changes with read state; the tint stays pathColor either way.
            if (isSectionRead) {
                Icon(painter = painterResource(id = R.drawable.ic_tick),
                        contentDescription = "checkbox outline",
                        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_medium)).padding(
                                end =
                                dimensionResource(id = R.dimen.standard_padding)
                        ),
                        tint = pathColor
                )
            } else {
                Icon(painter = painterResource(id = R.drawable.ic_untick),
                        contentDescription = "checkbox outline",
                        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_medium)).padding(
                                end =
                                dimensionResource(id = R.dimen.standard_padding)
                        ),
                        tint = pathColor
                )
            }
            // The title takes pathColor once the section is read, otherwise the surrounding
            // content color.
            Text(
                    text = section.title, style = MaterialTheme.typography.h6, color = color
            )
        }
}
