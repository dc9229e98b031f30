/*
 * Shows one page of a markdown-page session task inside a themed card, with headings from the
 * surrounding pathway, tile and orb. The page, its pathway and its orb are each loaded by id and
 * version, and a tile is loaded too when the task names one. Each load is held as a State of
 * LoadResult, so the card recomposes as each one finishes. The page's load state alone picks
 * between the markdown view, a loading view and a failure view. When audio is wanted and the page
 * has an audio media id, the session bar's view model is given that track along with display
 * titles.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.markdown.SimpleMarkdownPage
import xyz.calvevan.components.reviews.NavigationButtons
import xyz.calvevan.components.session.SessionTask3MarkdownPage
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.theme.R as ThemeR

/**
 * Draws the card for a single page; next, previous and hasPrevious are passed straight through to
 * the footer buttons.
 */
@Composable
fun SessionTaskMarkdownPageUi(
    task: SessionTask3MarkdownPage,
    barViewModel: TaskSessionBar3ViewModel,
    playAudio: Boolean,
    next: () -> Unit,
    previous: () -> Unit,
    hasPrevious: Boolean
) {
    val pageDto: State<LoadResult<MarkdownPageDataContentDto>> =
        rememberContentData(task.contentItemId, task.contentItemVersion, ContentItemType.MARKDOWN_PAGE)
    val pathDto: State<LoadResult<PathwayDataContentDto>> =
        rememberContentData(task.pathContentItemId, task.pathContentItemVersion, ContentItemType.PATHWAY)
    val orbDto: State<LoadResult<OrbDataContentDto>> =
        rememberContentData(task.orbContentItemId, task.orbContentItemVersion, ContentItemType.ORB)
    // When tileContentItemId is null, no tile load is started and tileDto stays null, so the
    // header falls back to the pathway title.
    val tileDto: State<LoadResult<TileDataContentDto>>? =
        task.tileContentItemId?.let { rememberContentData(it, task.contentItemVersion, ContentItemType.TILE) }

    // This block runs in the composition body, so loadAudioTrack is called again on every
    // recomposition while playAudio is true and a media id exists, for example when the orb or
    // pathway title finishes loading after the page.
    if (playAudio) {
        pageDto.value.payload?.audioMediaId?.let {
            // pageIndex is zero-based, so the label adds one: pageIndex 2 of 5 pages formats the
            // resource with 3 and 5. An orb that has not loaded yet adds an empty string before
            // the parenthesised label.
            val title =
                "${orbDto.value.payload?.title ?: ""} (${stringResource(R.string.markdown_page_title, task.pageIndex + 1, task.pages)})"
            // A missing pathway title is passed as an empty string, and the final argument is
            // always null here.
            barViewModel.loadAudioTrack(it, title, pathDto.value.payload?.title ?: "", task.pathColor, null)
        }
    }
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
        shape = MaterialTheme.calvevanShapes.contentView,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.calvevanColorScheme.learningContentContainerColor,
            contentColor = MaterialTheme.calvevanColorScheme.learningContentContentColor
        )
    ) {
        // Only the page's own state is checked; the pathway, orb and tile may still be loading, in
        // which case their titles are null. The non-null assertion on the payload relies on a
        // SUCCESS result always carrying one.
        when (pageDto.value.state) {
            LoadState.SUCCESS -> Success(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16)),
                markdownContent = pageDto.value.payload!!.markdownContent,
                supportMarkdownLinks = task.supportMarkdownLinks,
                pathColor = task.pathColor,
                pathTitle = pathDto.value.payload?.title,
                tileTitle = tileDto?.value?.payload?.title,
                orbTitle = orbDto.value.payload?.title,
                pageTitle = stringResource(R.string.markdown_page_title, task.pageIndex + 1, task.pages),
                next = next,
                previous = previous,
                hasPrevious = hasPrevious,
            )

            LoadState.LOADING -> SessionTaskLoading(Modifier.fillMaxSize())
            LoadState.FAILED -> SessionTaskFailed(Modifier.fillMaxSize())
        }
    }
}

/**
 * Wraps the markdown in a header of centred titles and a footer of navigation buttons coloured
 * with the pathway colour. Next is always shown, and previous only when hasPrevious is true.
 */
@Composable
private fun Success(
    modifier: Modifier = Modifier,
    markdownContent: String,
    supportMarkdownLinks: Boolean,
    pathColor: Color,
    pathTitle: String?,
    tileTitle: String?,
    orbTitle: String?,
    pageTitle: String,
    next: () -> Unit,
    previous: () -> Unit,
    hasPrevious: Boolean,
) {
    SimpleMarkdownPage(
        modifier = modifier,
        markdown = markdownContent,
        allowLinks = supportMarkdownLinks,
        onLinkClick = {},
        paddingHorizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16),
        paddingVertical = dimensionResource(ThemeR.dimen.padding_vertical_24),
        header = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_24)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tile title is preferred, then the pathway title, and the line is left empty
                // when neither is known.
                Text(
                    text = tileTitle ?: pathTitle ?: "",
                    color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p2.rememberScaledFont(
                        LocalCalvevanSessionFontScale.current
                    )
                )
                // The orb title is drawn in the pathway colour, which matches the footer buttons.
                Text(
                    text = orbTitle ?: "",
                    color = pathColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(
                        LocalCalvevanSessionFontScale.current
                    )
                )
                // Like the two lines above, this text is scaled by the session font scale read
                // from LocalCalvevanSessionFontScale.
                Text(
                    text = pageTitle,
                    color = MaterialTheme.calvevanColorScheme.learningContentContentColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(
                        LocalCalvevanSessionFontScale.current
                    )
                )
            }
        },
        footer = {
            NavigationButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(ThemeR.dimen.padding_vertical_24)
                    ),
                colors = CalvevanButtonDefaults.defaultButtonColors(
                    containerColor = pathColor,
                    contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
                ),
                showNext = true,
                showPrevious = hasPrevious,
                onNext = next,
                onPrevious = previous
            )
        }
    )
}
