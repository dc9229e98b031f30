/*
 * Shows a news card that ties one news item to one pathway, built from three state flows of a view
 * model provided through Hilt. Nothing is drawn until both the news item and the pathway are
 * non-null. Then the pathway's content data is loaded to pick a highlight colour, and the news
 * title and body are shown with their placeholders filled from the pathway title and that colour.
 * Tapping the card logs an analytics event and hands the pathway's content item id to the caller's
 * callback.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.app.R
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.experiment.NewsFeedItemNewsDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

@Composable
fun InTheNews(
    pathwayShelf: (pathId: UUID) -> Unit,
) {
    val model = hiltViewModel<InTheNewsViewModel>()

    val newsItem: NewsFeedItemNewsDto? by model.newsItem.collectAsState()
    val path: PathwayEntity? by model.pathway.collectAsState()
    val loading by model.loading.collectAsState()
    val analytics = LocalAnalytics.current

    // These values are delegated properties, so Kotlin can't smart-cast them, and the later !!
    // calls rely on this check having passed.
    if (newsItem != null && path != null) {
        val contentData =
            rememberContentData<PathwayDataContentDto>(
                contentItemId = path!!.contentItemId,
                contentItemVersion = path!!.contentItemVersion,
                contentItemType = ContentItemType.PATHWAY,
            )

        // Falls back to the default path colour until the pathway content has loaded
        val pathwayColor = when (contentData.value.state) {
            LoadState.SUCCESS -> {
                // The payload is cast to a nullable type, so a success with no payload gives a
                // null colour string, which goes to Color.parse along with the default path
                // colour.
                val pathwayContent = contentData.value.payload as PathwayDataContentDto?
                Color.parse(pathwayContent?.baseColor, DefaultColorTokens.DefaultPathColor)
            }

            else -> DefaultColorTokens.DefaultPathColor
        }
        SectionHeader(
            text = stringResource(R.string.in_the_news_title),
        )
        SectionContent(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication(onClick = remember(analytics, pathwayShelf, path) {
                    {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_NEWS)
                        pathwayShelf(path!!.contentItemId)
                    }
                }),
            loading = loading,
        ) {
            // The title and the content below go through rememberReplacedPlaceholder with the same
            // path title and colour, so both texts match.
            Text(
                modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12)),
                text = rememberReplacedPlaceholder(
                    text = newsItem!!.title,
                    pathTitle = path!!.title,
                    pathwayColor = pathwayColor,
                ),
                style = MaterialTheme.calvevanTypography.p2,
            )

            Text(
                text = rememberReplacedPlaceholder(
                    text = newsItem!!.content,
                    pathTitle = path!!.title,
                    pathwayColor = pathwayColor,
                ),
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
    }
}
