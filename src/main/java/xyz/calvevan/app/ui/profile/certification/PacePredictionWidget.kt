/*
 * Shows a pace graph for one certification. PacePredictionWidget gets a view model for that
 * certification, collects its state flows, and shows a spinner while loading. Once loading ends,
 * GraphOrError draws the current milestone's graph from those values, or an empty box if any of
 * them is null.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import xyz.calvevan.components.certification.PaceGraph
import xyz.calvevan.components.certification.PaceGraphPoint
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.tools.PacingInfo
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto

@Composable
fun PacePredictionWidget(
    modifier: Modifier = Modifier,
    certification: CertificationEntity,
    color: Color
) {
    // The key includes the certification id, so each certification gets its own view model, built
    // by the assisted factory with that entity. With a shared key, widgets for different
    // certifications in the same owner would get one model.
    val model = hiltViewModel<PacePredictionWidgetViewModel, PacePredictionWidgetViewModel.Factory>(
        key = "PP/${certification.id}",
    ) { it.create(certification) }

    // Each flow is collected on its own, so a change in any of them recomposes the widget.
    val loading by model.loading.collectAsState()
    val definition by model.definition.collectAsState()
    val startDate by model.startDate.collectAsState()
    val daysSinceStart by model.daysSinceStart.collectAsState()
    val currentMilestone by model.currentMilestone.collectAsState()
    val daysFromStartToMilestone by model.daysFromStartToMilestone.collectAsState()
    val pacingTargets by model.pacingTargets.collectAsState()

    if (loading) Box(modifier, Alignment.Center) {
        CircularProgressIndicator(color = color)
    } else GraphOrError(
        modifier, color,
        startDate, definition, daysSinceStart, currentMilestone, daysFromStartToMilestone, pacingTargets
    )
}

@Composable
private fun GraphOrError(
    modifier: Modifier = Modifier,
    color: Color,
    certStart: LocalDate?,
    definition: CertificationDefinitionDto?,
    daysSinceStart: Int?,
    milestone: CertificationMilestoneDefinitionDto?,
    daysFromStartToMilestone: Int?,
    pacingTargets: List<PacingInfo>?,
) = if (definition == null || daysSinceStart == null || milestone == null || daysFromStartToMilestone == null || certStart == null || pacingTargets == null)
    /**
     * The empty box still takes whatever size the modifier gives, so the layout does not jump
     * while values are missing.
     */
    Box(modifier, Alignment.TopStart) { }
else {

    // Null if the milestone has no content.
    val ticks = milestone.content.maxOfOrNull { it.contentDurationDays }

    // Days are made relative to the milestone. For example, 40 days since start minus 30 days to
    // the milestone gives currentDay 10. If the longest content is 20 days and the suggested total
    // is 30, revisionDay is 20. A total of 20 gives null.
    PaceGraph(
        modifier = modifier, certificationColor = color,
        periodInDays = milestone.suggestedDurationTotalInDays,
        currentDay = daysSinceStart - daysFromStartToMilestone,
        // Longest content duration, only when the suggested total exceeds it
        revisionDay = ticks?.takeIf { milestone.suggestedDurationTotalInDays > it },
        milestoneLabel = milestone.title,
        history = pacingTargets.map {
            // Each pacing entry maps to a point of day, target orbs and actual orbs, in that
            // order.
            PaceGraphPoint(
                it.day,
                it.targetOrbs,
                it.actualOrbs
            )
        },
    )

}
