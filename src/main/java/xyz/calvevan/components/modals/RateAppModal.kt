/*
 * Shows a modal that asks the user for a star rating and optional written feedback, then closes
 * itself once submission finishes. A Hilt-provided view model owns all the state, exposed as four
 * flows that the composable collects. Rating and text edits go back into it through method
 * references. Its submitting and submitted flags decide when the submit button is enabled and when
 * the modal dismisses. A rating must be present before the submit button can be pressed.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.RateWidget
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun RateAppModal(
  dismiss: () -> Unit
) {
  // The view model comes from Hilt, scoped to the nearest ViewModelStoreOwner, so its state
  // survives recomposition and configuration changes rather than resetting each time this function
  // runs.
  val viewModel: RateAppModalViewModel = hiltViewModel()
  val feedbackText = viewModel.feedbackText.collectAsState()
  val currentRating = viewModel.currentRating.collectAsState()
  val submitting = viewModel.submitting.collectAsState()
  val submitted = viewModel.submitted.collectAsState()
  // Keying the effect on the submitted flag restarts it only when that flag changes, so dismiss
  // runs once when it becomes true, not on every recomposition; a false value does nothing.
  LaunchedEffect(submitted.value) {
    if (submitted.value) {
      dismiss()
    }
  }

  // The same dismiss callback is handed to the modal, so the user can close it without submitting,
  // bypassing the view model entirely.
  StandardModal(
    dismiss = dismiss
  ) {
    Text(
      text = stringResource(id = R.string.rate_app_title),
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24))
        .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_32)),
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      style = MaterialTheme.calvevanTypography.h2,
    )

    Text(
      text = stringResource(id = R.string.rate_app_rating),
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_32),
          bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)
        )
        .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
      textAlign = TextAlign.Center,
      style = MaterialTheme.calvevanTypography.h4
    )

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center
    ) {
      // The widget reports the chosen rating through updateCurrentRating; until currentRating
      // holds a non-null value the submit button below stays disabled.
      RateWidget(
        modifier = Modifier.fillMaxWidth(0.8f),
        onRated = viewModel::updateCurrentRating,
        starSize = 3.dp
      )
    }

    Text(
      text = stringResource(id = R.string.rate_app_feedback),
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_32),
          bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)
        )
        .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
      textAlign = TextAlign.Center,
      style = MaterialTheme.calvevanTypography.h4,
    )

    // The field is controlled: its text comes only from the view model, so each keystroke must
    // round-trip through updateFeedbackText before it appears. Equal minLines and maxLines fix the
    // height at four lines. Padding before the border gives an outer gap and padding after it an
    // inner one, and the transparent container and indicator colors leave the 2dp border as the
    // only outline.
    TextField(
      value = feedbackText.value,
      onValueChange = viewModel::updateFeedbackText,
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_standard))
        .border(
          width = 2.dp,
          color = Color(0xFFE5E5E5),
          shape = MaterialTheme.shapes.medium
        )
        .padding(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_standard)),
      textStyle = MaterialTheme.calvevanTypography.p2,
      placeholder = {
        Text(text = stringResource(id = R.string.rate_app_feedback_hint))
      },
      maxLines = 4,
      minLines = 4,
      colors = TextFieldDefaults.colors(
        focusedTextColor = LocalContentColor.current,
        unfocusedTextColor = LocalContentColor.current,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
      )
    )

    // Enabled only when a rating exists and no submission is running; for example a rating of 4
    // with submitting false enables it, while submitting true disables it so submit cannot be
    // triggered again mid-request.
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)),
      onClick = viewModel::submit,
      text = stringResource(id = jallalix.android.util.R.string.btn_submit),
      enabled = currentRating.value != null && !submitting.value,
      height = dimensionResource(id = xyz.calvevan.theme.R.dimen.button_height_small)
    )
  }
}
