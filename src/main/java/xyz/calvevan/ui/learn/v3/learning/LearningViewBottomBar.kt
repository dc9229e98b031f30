/*
 * Picks the bottom bar for a learning session from the current session state. The audio player bar
 * wins whenever it is active; otherwise the bar follows the type of the current item, and any
 * other item gets an empty spacer. Each sheet-opening lambda is remembered with showSheet as its
 * key, so it is rebuilt only when that callback changes.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.ui.learn.sheets.BottomBarContent
import xyz.calvevan.ui.learn.sheets.BottomBarPlayer3
import xyz.calvevan.ui.learn.sheets.BottomBarReview
import xyz.calvevan.ui.learn.v3.SessionSheetView
import xyz.calvevan.ui.learn.v3.SessionState

@Composable
fun BottomBar(
  modifier: Modifier = Modifier,
  learnSessionState: State<SessionState>,
  showSheet: (SessionSheetView?) -> Unit,
  goToPage: (Int) -> Unit,
  toggleAudio: () -> Unit,
) {
  val artificialRecomposition = remember { mutableStateOf(false) }

  // Reading learnSessionState.value here subscribes this composable, so a new current item or a
  // player toggle recomposes the bar.
  val item = learnSessionState.value.currentItem()
  when {
    // This branch is checked first, so a text or review item still shows the player bar while
    // audio mode is on.
    learnSessionState.value.showPlayer -> {
      // we're listening to the audio version
      val localLearnSessionState = learnSessionState.value
      BottomBarPlayer3(
        modifier,
        localLearnSessionState,
        goToPage,
        toggleAudio,
      )
    }
    // The depth control is offered only when the section supports more than one depth: two depths
    // give true, a single depth gives false.
    item is TextContentCardItem -> {
      // there is text, offer content depth and font size
      BottomBarContent(
        modifier,
        hasContentDepth = item.section.getSupportedDepths().size > 1,
        showFontSize = remember(showSheet) { { showSheet(SessionSheetView.FONT_SIZE) } },
        showSuggestEdit = remember(showSheet) { { showSheet(SessionSheetView.SUGGEST_EDIT) } },
        showDepth = remember(showSheet) { { showSheet(SessionSheetView.CONTENT_DEPTH) } },
      )
    }

    // The hint and attachment come straight from the review item.
    item is ReviewCardItem -> {
      BottomBarReview(
        modifier = modifier,
        hint = item.reviewHint,
        attachment = item.pathAttachment,
        showSuggestEdit = remember(showSheet) { { showSheet(SessionSheetView.SUGGEST_EDIT) } },
        showHint = remember(showSheet) { { showSheet(SessionSheetView.HINT) } },
        suspend = remember(showSheet) { { showSheet(SessionSheetView.SUSPEND) } },
      )
    }

    else -> {
      // unknown item
      Spacer(modifier)
    }
  }
}
