/*
 * Renders the body of the learning session's bottom sheet, picking one panel from the requested
 * sheet view and the type of the current task bar item. BottomSheets wraps everything in
 * BottomSheet2, sets a shared content color, and then lets a when expression choose the first
 * matching branch. Hint, suggest-edit and suspend panels need a specific card type, while font
 * size and content depth depend only on the view. Settings come in as State, and changes go out
 * through the callbacks, so the caller owns all the state this screen shows. When nothing matches,
 * a full-size Spacer fills the sheet.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import java.util.UUID

import xyz.calvevan.R
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.ReviewHintSection
import xyz.calvevan.engine.session.ReviewHintText
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.ui.home.BottomSheet2
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.learn.sheets.ContentDepthSheet
import xyz.calvevan.ui.learn.sheets.FontSize
import xyz.calvevan.ui.learn.sheets.ReviewHint
import xyz.calvevan.ui.learn.sheets.ReviewHintJustText
import xyz.calvevan.ui.learn.sheets.SuggestEditReview
import xyz.calvevan.ui.learn.sheets.SuggestEditSection
import xyz.calvevan.ui.learn.sheets.SuspendReview
import xyz.calvevan.ui.learn.v3.SessionSheetView
import xyz.calvevan.ui.theme.calvevanColors

/**
 * sheetContent is read through .value during composition, so a change to it recomposes this
 * function and swaps the panel. item is a plain parameter, so a different item only shows up when
 * the caller recomposes with a new argument.
 */
@Composable
fun BottomSheets(
    sheetState: BottomSheet2State,
    sheetContent: State<SessionSheetView>,
    item: TaskBarItem,
    close: () -> Unit,
    contentFontSize: State<Int>,
    updateContentFontSize: (Int) -> Unit,
    contentDepth: State<ContentDepth>,
    updateContentDepth: (ContentDepth) -> Unit,
    suspendReview: (UUID) -> Unit
) {
    BottomSheet2(
        state = sheetState,
        previewHeight = 0.dp,
    ) {
        // Text and icons in every panel default to onShelfSurface unless they set their own color.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColors.onShelfSurface) {
            // Branches are tested in order and only the first match renders. HINT and SUGGEST_EDIT
            // each have two branches, split by the item's type. A HINT request for a
            // ReviewCardItem whose reviewHint is neither a section nor text ends in the else
            // Spacer.
            when {
                // Each argument casts item.reviewHint again, repeating the type check made in this
                // condition.
                sheetContent.value == SessionSheetView.HINT && item is ReviewCardItem && item.reviewHint is ReviewHintSection -> {
                    ReviewHint(
                        Modifier
                            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                            .systemBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        sectionId = (item.reviewHint as ReviewHintSection).sectionId,
                        tileId = (item.reviewHint as ReviewHintSection).tileId,
                        currentPathId = (item.reviewHint as ReviewHintSection).pathId
                    )
                }

                // Unlike the section hint, the text hint also fills the sheet's full width.
                sheetContent.value == SessionSheetView.HINT && item is ReviewCardItem && item.reviewHint is ReviewHintText -> {
                    ReviewHintJustText(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                            .systemBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        text = (item.reviewHint as ReviewHintText).text,
                    )
                }

                // Suggest-edit panels pad only for the status bar at the top, not the horizontal
                // padding the other panels use. Section, path and depth are all taken from the
                // text card itself.
                sheetContent.value == SessionSheetView.SUGGEST_EDIT && item is TextContentCardItem -> {
                    SuggestEditSection(
                        Modifier
                            .statusBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        item.section,
                        item.path,
                        item.contentDepth,
                        close
                    )
                }

                // A review without a pathAttachment gets no suggest-edit panel and falls through
                // to the empty Spacer.
                sheetContent.value == SessionSheetView.SUGGEST_EDIT && item is ReviewCardItem && item.pathAttachment != null -> {
                    // Collecting the flow as state recomposes this branch whenever the question
                    // index changes, so the shown question follows the card. For example, index 2
                    // picks the third entry of questionText(renderType). The index must stay
                    // inside that list's bounds.
                    val questionIndex by item.currentQuestionIndex.collectAsState()
                    SuggestEditReview(
                        Modifier
                            .statusBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        item.reviewData.questionText(item.renderType)[questionIndex],
                        item.reviewData,
                        item.pathAttachment,
                        item.renderType,
                        item.reviewData.contentDepth,
                        close
                    )
                }

                // The font size and content depth branches render for any item type. They only
                // pass the current State and its update callback through.
                sheetContent.value == SessionSheetView.FONT_SIZE -> {
                    FontSize(
                        Modifier
                            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                            .navigationBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        state = contentFontSize,
                        updateContentFontSize
                    )
                }

                sheetContent.value == SessionSheetView.CONTENT_DEPTH -> {
                    ContentDepthSheet(
                        Modifier
                            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                            .navigationBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        contentDepth = contentDepth,
                        update = updateContentDepth,
                    )
                }

                // The lambda captures this item's reviewData.id, so the panel can trigger a
                // suspend without knowing the id. close is passed as a separate action.
                sheetContent.value == SessionSheetView.SUSPEND && item is ReviewCardItem -> {
                    SuspendReview(
                        Modifier
                            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                            .navigationBarsPadding()
                            .padding(top = dimensionResource(R.dimen.medium_padding)),
                        { suspendReview(item.reviewData.id) },
                        close
                    )
                }

                else -> Spacer(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
