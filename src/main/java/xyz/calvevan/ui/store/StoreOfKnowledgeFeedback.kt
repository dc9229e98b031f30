/*
 * Builds an animated content block asking the user to rate the stats screen as helpful or
 * pointless. It is reported as a feature-rating analytics event tagged with the "stats" context
 * screen.
 */
package xyz.calvevan.ui.store

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.FeedbackAnswerData
import xyz.calvevan.ui.common.FeedbackQuestion
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

/**
 * Each answer pairs its label and icon with a rating property, "great" for helpful and "bad" for
 * pointless. Closing the question calls the view model's setStatsPageRated through a bound method
 * reference, which is the only link back to the view model.
 */
fun storeOfKnowledgeFeedback(
    viewModel: StoreOfKnowledgeViewModel
): @Composable AnimatedVisibilityScope.() -> Unit = {
    FeedbackQuestion(
        event = AnalyticsEvent.FEATURE_RATING,
        standardProperties = listOf(
            AnalyticsProperty.StringProperty(AnalyticsPropertyType.CONTEXT_SCREEN, "stats")
        ),
        question = stringResource(R.string.feedback_question_stats_screen),
        answers = listOf(
            FeedbackAnswerData(
                stringResource(R.string.feedback_question_btn_helpful),
                R.drawable.ic_thumbs_up,
                AnalyticsProperty.StringProperty(AnalyticsPropertyType.RATING, "great")
            ),
            FeedbackAnswerData(
                stringResource(R.string.feedback_question_btn_pointless),
                R.drawable.ic_thumbs_down,
                AnalyticsProperty.StringProperty(AnalyticsPropertyType.RATING, "bad")
            )
        ),
        onClose = viewModel::setStatsPageRated,
    )
}
