/*
 * Builds the learning stats section by filling the slot of the knowledge bank main section with a
 * large header, the stats headline and the streak history, passing the given modifier to that
 * section.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.ProfileMassiveHeader
import xyz.calvevan.components.profile.StreakHistory

@Composable
fun ProfileLearningStats(modifier: Modifier = Modifier) {
    // Reuses the knowledge bank section: the learning stats' header, their headline and the streak
    // calendar.
    KnowledgeBankScreenMainSection(
        modifier
    ) {
        // The header takes its top and bottom title lines from this app module's strings and its
        // icon from the theme module.
        ProfileMassiveHeader(
            stringResource(id = R.string.profile_learning_stats_title_top),
            stringResource(id = R.string.profile_learning_stats_title_bottom),
            xyz.calvevan.theme.R.drawable.ic_r_learningstats
        )
        ProfileLearningStatsHeadline()
        StreakHistory()
    }
}
