/*
 * Renders a three-page sheet for suggesting an edit to a session review: pick an edit type, write
 * a comment beside the question and its answers, then see a completion page. SuggestEditReview
 * holds the selected type and the comment as Compose state and passes them to the pages, which
 * write into them. The header button moves the pager forward, and on the comment page it first
 * sends the edit through SuggestEditViewModel. If the view model's edits already include an open
 * edit for this review, a warning replaces the pager.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditType
import xyz.calvevan.engine.session.PathAttachment
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.ui.common.HeaderWithCloseAndButton
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

@Composable
fun SuggestEditReview(
  modifier: Modifier = Modifier,
  selectedQuestion: String,
  review: SessionReview,
  pathAttachment: PathAttachment,
  renderedAs: ReviewType,
  contentDepth: ContentDepth,
  onClose: () -> Unit,
) {
  // Obtained through Hilt and scoped to the nearest ViewModelStoreOwner, so the same instance and
  // its flows outlive recomposition.
  val viewModel: SuggestEditViewModel = hiltViewModel()
  // Only checked for null: any non-null value tells the completion page that sending produced a
  // result.
  val sendingResult = viewModel.result.collectAsState()
  val myEdits = viewModel.myEdits.collectAsState()
  // Keyed on review, so a new review passed in later is compared by its own id.
  val currentOpen =
    remember(review) {
      // Recomputed only when myEdits emits, and keeps edits that match this review's id and are
      // still OPEN; a non-empty list switches the body to the warning.
      derivedStateOf {
        myEdits.value.filter { it.reviewId == review.id && it.editStatus == EditStatus.OPEN }
      }
    }

  // Keyed on review, so passing a different review resets the chosen type to null.
  val selectedType = remember(review) { mutableStateOf<UserEditType?>(null) }
  // Unlike selectedType this has no key, so text typed for one review stays if the review argument
  // changes.
  val comment = remember { mutableStateOf<String?>(null) }

  // Three pages, matching the branches 0, 1 and 2 of the pager below; the else branch is reached
  // only if this count grows.
  val pagerState = rememberPagerState { 3 }
  val scope = rememberCoroutineScope()

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // On the completion page the header switches to the completion text; the header and its button
    // are shown even while the open-edit warning replaces the pager.
    HeaderWithCloseAndButton(
      text =
        if (pagerState.currentPage == 2) {
          stringResource(R.string.content_shelf_suggest_complete_header)
        } else {
          stringResource(R.string.content_shelf_suggest_edit_section_header)
        },
      onClose = onClose,
      button = {
        StandardButton(
          onClick = {
            if (pagerState.currentPage == 1) {
              // The edit is sent only from page 1 and only if a type is chosen; with no type the
              // send is skipped, yet the launch below still advances to page 2.
              selectedType.value?.let { type ->
                viewModel.sendReviewEdit(
                  pathId = pathAttachment.path.id,
                  sectionId = pathAttachment.sectionId,
                  tileId = pathAttachment.tileId,
                  reviewId = review.id,
                  text = renderedAs,
                  editType = type,
                  pathVersion = pathAttachment.path.version,
                  contentDepth = contentDepth,
                  userNote = comment.value,
                )
              }
            }
            scope.launch {
              // currentPage is read when the coroutine runs: pages 0 and 1 scroll to the next
              // page, page 2 closes the sheet.
              if (pagerState.currentPage < 2) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
              } else {
                onClose()
              }
            }
          },
          text =
            when (pagerState.currentPage) {
              // Page 0 says Next, page 1 Submit, page 2 Done. The enabled rule below is true on
              // page 0 once a type is picked, or on any page once comment is non-null; clearing
              // the text field stores an empty string, not null, so the button stays enabled.
              0 -> stringResource(R.string.btn_next)
              1 -> stringResource(R.string.btn_submit)
              else -> stringResource(R.string.btn_done)
            },
          endIcon = { modifier ->
            if (pagerState.currentPage == 0) {
              // The arrow appears only on page 0, where the button just advances.
              Icon(Icons.Default.ArrowForward, "next", modifier)
            }
          },
          enabled = (pagerState.currentPage == 0 && selectedType.value != null) || comment.value != null,
        )
      },
    )
    // While an open edit exists no pager is shown, so its page stays where it was and the button
    // still acts on that page.
    if (currentOpen.value.isNotEmpty()) {
      OpenEditWarning(Modifier.fillMaxSize(), currentOpen.value)
    } else {
      // Pages: edit type selection, comment input, completion
      HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().weight(1f),
      ) { page ->
        when (page) {
          0 -> {
            // TypeSelection receives the MutableState itself, so a choice there enables the header
            // button and is read when sending.
            TypeSelection(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.standard_padding)), selectedType)
          }
          1 -> {
            // renderedAs is passed as type, so the answers shown match the text sent with the
            // edit.
            UserInput(
              modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.standard_padding)),
              selectedQuestion = selectedQuestion,
              review = review,
              type = renderedAs,
              comment = comment,
            )
          }
          2 -> {
            // Given true once the result flow holds a non-null value, false while it is still
            // null.
            Complete(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.standard_padding)), sendingResult.value != null)
          }
          else -> {
            Spacer(Modifier.fillMaxSize())
          }
        }
      }
    }
  }
}

/**
 * Comment page: a text field bound to the shared comment state, followed by a read-only card with
 * the question and the review's answers for the given type.
 */
@Composable
private fun UserInput(
  modifier: Modifier = Modifier,
  selectedQuestion: String,
  review: SessionReview,
  type: ReviewType,
  comment: MutableState<String?>,
) {
  // Scrolling is applied before imePadding, so the padded content can still be scrolled above the
  // keyboard.
  Column(
    modifier = modifier.verticalScroll(rememberScrollState()).imePadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      stringResource(R.string.content_shelf_suggest_edit_review_comment_label),
      modifier =
        Modifier
          .padding(horizontal = dimensionResource(R.dimen.standard_padding))
          .padding(vertical = dimensionResource(R.dimen.standard_padding)),
      style = MaterialTheme.typography.body1,
    )
    Surface(
      modifier =
        Modifier
          .padding(bottom = dimensionResource(R.dimen.standard_padding))
          .fillMaxWidth()
          .height(200.dp),
      shape = MaterialTheme.shapes.large,
      color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
    ) {
      // A null comment shows as empty text; the first keystroke makes comment non-null, which
      // enables the header button.
      TextField(
        comment.value ?: "",
        onValueChange = { comment.value = it },
        modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.standard_padding)),
        placeholder = { Text(stringResource(R.string.content_shelf_suggest_edit_review_comment_label)) },
        colors =
          TextFieldDefaults.textFieldColors(
            textColor = LocalContentColor.current,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
          ),
      )
    }
    Text(
      stringResource(R.string.content_shelf_suggest_edit_review_content_label),
      modifier =
        Modifier
          .padding(horizontal = dimensionResource(R.dimen.standard_padding))
          .padding(vertical = dimensionResource(R.dimen.standard_padding)),
      style = MaterialTheme.typography.body1,
    )
    Surface(
      modifier =
        Modifier
          .padding(bottom = dimensionResource(R.dimen.standard_padding))
          .fillMaxWidth(),
      shape = MaterialTheme.shapes.large,
      color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
    ) {
      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = selectedQuestion,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h6,
        )
        // correctAnswers is called once to test and once to render; an empty list hides the line,
        // otherwise answers are joined with " • ", so ["a", "b"] shows "a • b".
        if (review.correctAnswers(type).isNotEmpty()) {
          Text(
            text = review.correctAnswers(type).joinToString(" • "),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
            color = MaterialTheme.calvevanColors.positiveText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h6Normal,
          )
        }
        // Incorrect answers follow the same rule in the negative text color, so only non-empty
        // lists add a line.
        if (review.inCorrectAnswers(type).isNotEmpty()) {
          Text(
            text = review.inCorrectAnswers(type).joinToString(" • "),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
            color = MaterialTheme.calvevanColors.negativeText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h6Normal,
          )
        }
      }
    }
  }
}
