/*
 * Hosts the task session's bottom sheet and drives its position from the bar view model's shelf
 * type. HINT opens the sheet fully with an orb preview, EDIT opens it halfway with SuggestEdit
 * inside ShelfSurface, and null closes it. The close button, the back button and the sheet's own
 * dismiss all end in closeShelfAndModal, and the LaunchedEffect reacts to the resulting change of
 * shelf type. ShelfSurface reads the sheet's expansion ratio to blend padding and status-bar space
 * as the sheet moves from half to full height.
 */
package xyz.calvevan.components.session.shelf

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.components.screens.preview.OrbPreview
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3ContentItem
import xyz.calvevan.components.session.SessionTask3MarkdownPage
import xyz.calvevan.components.session.SessionTask3PathInfo
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.session.sessionBars.SessionBarShelfType
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.components.sheets.BottomSheet3
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.components.sheets.BottomSheetValue
import xyz.calvevan.components.sheets.rememberBottomSheetState
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.theme.R

/**
 * Large close icon stored as a slot lambda, tinted with the surrounding content color.
 */
val taskSessionCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_large),
        contentDescription = "close shelf",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
        tint = LocalContentColor.current,
    )
}

/**
 * sheetState defaults to a sheet that starts closed, and callers may pass their own to observe or
 * drive it. howWhyResult is passed unchanged to OrbPreview.
 */
@Composable
fun TaskSession3Shelf(
    barViewModel: TaskSessionBar3ViewModel,
    sheetState: BottomSheet3State = rememberBottomSheetState(BottomSheetValue.CLOSED),
    howWhyResult: (UUID, BackStackTreatment) -> Unit
) {
    // Scope tied to this composition. Animations launched from click and back handlers are
    // cancelled when the shelf leaves the screen.
    val scope = rememberCoroutineScope()

    val activeOrbId by barViewModel.activeOrb.collectAsState()
    val activeTask by barViewModel.activeTask.collectAsState()
    val shelfType by barViewModel.taskSession3ShelfType.collectAsState()

    // The sheet animates closed first, and only then is the model told. animateTo suspends until
    // the animation ends, so the content stays visible while sliding down. Telling the model first
    // would set shelfType to null and blank the content mid-slide. The keyed remember keeps one
    // lambda instance across recompositions.
    val animatedClose: () -> Unit = remember(scope, sheetState, barViewModel) {{
        scope.launch {
            sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)
            barViewModel.closeShelfAndModal()
        }
    }}

    // Only moves the sheet to FULL. The shelf type is unchanged, so the content stays the same and
    // simply gets more height.
    val animatedExpandFully: () -> Unit = remember(scope, sheetState) {{
        scope.launch {
            sheetState.anchorState.animateTo(BottomSheetValue.FULL)
        }
    }}

    // Enabled only while a shelf is open. Otherwise back presses go to whatever handler sits below
    // this one.
    BackHandler(shelfType != null) {
        animatedClose()
    }

    // Handle opening the drawer on a new shelf type..
    LaunchedEffect(shelfType) {
        // Restarting on each shelfType change cancels any running animation. For example,
        // switching from HINT to EDIT stops the FULL animation and heads for HALF.
        when(shelfType) {
            null -> {
                sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)
            }
            SessionBarShelfType.HINT -> {
                sheetState.anchorState.animateTo(BottomSheetValue.FULL)
            }
            else -> {
                sheetState.anchorState.animateTo(BottomSheetValue.HALF)
            }
        }
    }

    // Unlike animatedClose this does not animate anything, and only resets the model's shelf and
    // modal state.
    val onDismiss = remember(barViewModel) {{
        barViewModel.closeShelfAndModal()
    }}

    // The 0.5 half ratio here matches ShelfSurface's default halfRatio, which the padding blend
    // below depends on.
    BottomSheet3(
        state = sheetState,
        onDismiss = onDismiss,
        halfRatio = 0.5f,
        fullRatio = 1.0f
    ) {
        // Chooses the content from the same shelfType that positions the sheet, so content and
        // position change together.
        when (shelfType) {
            null -> Unit // Totally skip this..
            SessionBarShelfType.HINT -> {
                Surface(
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                ) {
                    // With no active orb the Surface is drawn empty.
                    activeOrbId?.let {
                        OrbPreview(
                            orbId = it,
                            playerActive = false,
                            close = animatedClose,
                            howWhyResult = howWhyResult
                        )
                    }
                }
            }
            SessionBarShelfType.EDIT -> {
                ShelfSurface(
                    state = sheetState,
                    onDismiss = animatedClose
                ) {
                    // A local copy of the delegated state value lets the compiler smart-cast it in
                    // the type checks below.
                    val task = activeTask
                    if (task != null) {
                        // Inset and navigation-bar padding applied once here and passed down as
                        // SuggestEdit's root modifier.
                        val baseModifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                            .navigationBarsPadding()
                            .fillMaxSize()

                        // A task must match both whens below. A SessionTask3Review yields REVIEW
                        // and its pathId. A markdown page passes only if it is also a
                        // SessionTask3PathInfo. Any other case calls error, which throws
                        // IllegalStateException during composition.
                        if(task is SessionTask3ContentItem) {
                            val type = when(task) {
                                is SessionTask3MarkdownPage -> ContentItemType.MARKDOWN_PAGE
                                is SessionTask3Review -> ContentItemType.REVIEW
                                else -> error("Can't edit this page")
                            }
                            val pathId = when(task) {
                                is SessionTask3PathInfo -> task.pathContentItemId
                                is SessionTask3Review -> task.pathId
                                else -> error("Can't find a pathId for this")
                            }
                            // Opened with the sheet's animated callbacks, so closing slides the
                            // sheet down before the model is reset, and choosing TYPO slides it to
                            // full height.
                            SuggestEdit(
                                modifier = baseModifier,
                                contentItemId = task.contentItemId,
                                contentItemType = type,
                                contentId = pathId,
                                close = animatedClose,
                                expandFully = animatedExpandFully
                            )
                        } else {
                            error("Can't edit this page")
                        }
                    }
                }
            }
        }

    }
}

/**
 * Rounded container whose padding and close-button offset follow the sheet's expansion, so it
 * looks like a card at half height and fills the screen when fully open.
 */
@Composable
private fun ShelfSurface(
    state: BottomSheet3State,
    halfRatio: Float = 0.5f,
    horizontalPadding: Dp = dimensionResource(R.dimen.padding_medium),
    containerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    contentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.()->Unit
) {
    // expandedRatio is a flow. Collecting it recomposes this surface on every frame of a drag or
    // an animation.
    val expandedRatio by state.expandedRatio.collectAsState()
    // 0 at half expansion or below, 1 when fully expanded
    val expandedAboveHalfRatio by remember {
        // Worked values with halfRatio 0.5: at 0.5 or below the result is 0. At 0.75 it is (0.75 -
        // 0.5) / 0.5 = 0.5. At 1.0 it is 1. coerceIn keeps the result between 0 and 1 when the
        // sheet is below half height.
        derivedStateOf {
            ((expandedRatio - halfRatio) / halfRatio).coerceIn(0f, 1f)
        }
    }

    // Outer padding is horizontalPadding × (1 − r) and the inner padding below is
    // horizontalPadding × r, so together they always equal horizontalPadding. The content keeps a
    // fixed width while the surface grows to the screen edges.
    Surface(
        modifier = Modifier
            .padding(
                horizontal = horizontalPadding * (1 - expandedAboveHalfRatio)
            ),
        shape = MaterialTheme.shapes.large,
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The inner half of the padding blend. It is zero at half height and the full
        // horizontalPadding when fully open, which keeps the content off the screen edges.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = horizontalPadding * (expandedAboveHalfRatio)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Always draw the close button, but only put the status bars in if we're above half..
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = WindowInsets.statusBars.asPaddingValues()
                            .calculateTopPadding() * expandedAboveHalfRatio
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Calls onDismiss, which is animatedClose for the EDIT shelf, so the sheet slides
                // down before the model is reset.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.padding(
                        end = dimensionResource(R.dimen.padding_standard),
                        top = dimensionResource(R.dimen.padding_standard)
                    )
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.button_close)
                    )
                }
            }

            // Caller content sits below the close row and shares the blended horizontal padding.
            content()
        }
    }

}
