/*
 * Draws a certification's grade prediction as a graph, with a spinner while its view model is
 * still loading. GradePredictionWidget gets one view model per certification, collects its flows
 * and passes the values to GraphOrError. GraphOrError shows an empty box until every value is
 * present. Once they are, it moves activity dates so that day 0 is the start of the current
 * milestone, then hands them to PredictionGraph.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import xyz.calvevan.components.certification.PredictionGraph
import xyz.calvevan.components.certification.PredictionGraphPoint
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto

@Composable
fun GradePredictionWidget(
    modifier: Modifier = Modifier,
    certification: CertificationEntity,
    color: Color
) {

    // Keying on the certification id gives each certification its own view model instance, which
    // the assisted factory creates from that entity.
    val viewModel: GradePredictionWidgetViewModel = hiltViewModel(
        key = "GP/${certification.id}",
        creationCallback = { factory: GradePredictionWidgetViewModel.Factory ->
            factory.create(certification)
        }
    )

    val loading by viewModel.loading.collectAsState()
    val definition by viewModel.definition.collectAsState()
    val startDate by viewModel.startDate.collectAsState()
    val daysSinceStart by viewModel.daysSinceStart.collectAsState()
    val currentMilestone by viewModel.currentMilestone.collectAsState()
    val daysFromStartToMilestone by viewModel.daysFromStartToMilestone.collectAsState()
    // The empty initial list lets the graph render before the first emission arrives.
    val activities by viewModel.activities.collectAsState(initial = emptyList())

    if( loading ) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = color)
        }
    }
    else {
        GraphOrError(modifier, color, startDate, definition, daysSinceStart, currentMilestone, daysFromStartToMilestone, activities)
    }

}

@Composable
private fun GraphOrError(
    modifier: Modifier = Modifier,
    color: Color,
    startDate: LocalDate?,
    definition: CertificationDefinitionDto?,
    daysSinceStart: Int?,
    currentMilestone: CertificationMilestoneDefinitionDto?,
    daysFromStartToMilestone: Int?,
    activities: List<CertificationActivityEntity>
) {
    // If any of these five values is null, an empty box takes the graph's place.
    if( definition == null || daysSinceStart == null || currentMilestone == null || daysFromStartToMilestone == null || startDate == null ) {
        Box(modifier, contentAlignment = Alignment.TopStart) {
        }
    }
    else {

        // Days are counted from the start of the current milestone; points outside it are dropped
        val points = remember(activities) {
            // The points are rebuilt only when activities changes.
            activities
                .map {
                    PredictionGraphPoint(
                        (ChronoUnit.DAYS.between(startDate, it.localDate) - daysFromStartToMilestone).toInt(),
                        it.predictionMean,
                        it.predictionError
                    )
                }
                .filter {
                    // The day range includes 0 and excludes the total, so with a 60-day milestone,
                    // days 0 to 59 are kept and day 60 is dropped.
                    it.day >= 0 && it.day < currentMilestone.suggestedDurationTotalInDays
                } .sortedBy {
                    it.day
                }
        }

        // currentDay uses the same offset as the points, so daysSinceStart 45 with offset 30 gives
        // day 15.
        PredictionGraph(
            modifier = modifier,
            certificationColor = color,
            key = definition.key,
            totalDays = currentMilestone.suggestedDurationTotalInDays,
            currentDay = daysSinceStart-daysFromStartToMilestone,
            milestoneLabel = currentMilestone.title,
            history = points
        )
    }
}
