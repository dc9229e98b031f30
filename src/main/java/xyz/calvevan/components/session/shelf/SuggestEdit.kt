/*
 * A multi-step flow for suggesting an edit to one content item. SuggestEdit gets a
 * SuggestEditViewModel keyed by the item id through an assisted factory, collects five state
 * flows, and picks one screen per composition from the order of a when. The screens are loading, a
 * notice about open edits, a type picker, a thank-you page, a comment form for OTHER, a text
 * editor for TYPO on markdown pages, and an error page for anything else. Every screen is wrapped
 * in SuggestEditContainer, which adds vertical scrolling and a shared header. Button and text
 * actions call back into the view model, and the state flows it updates choose the next screen.
 */
package xyz.calvevan.components.session.shelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as UtilR
import java.util.UUID
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.session.sessionTasks.SessionTaskLoading
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.entity.content.ContentEditEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Italic hint text at 70% of the current content color's alpha, so it reads as secondary on any
 * background.
 */
val suggestEditPlaceholder: @Composable () -> Unit = {
    Text(
        stringResource(id = UtilR.string.placeholder_tap_to_start_feedback),
        color = LocalContentColor.current.copy(alpha = 0.7f),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.calvevanTypography.p2,
    )
}

/**
 * Entry point of the flow. close and expandFully are supplied by the host sheet, and the three id
 * and type arguments go only into the view model factory.
 */
@Composable
fun SuggestEdit(modifier: Modifier = Modifier, contentItemId: UUID, contentItemType: ContentItemType, contentId: UUID?, close : () -> Unit, expandFully: () -> Unit) {
    // The key gives each content item its own view model in the same store owner. Without it,
    // opening a second item would reuse the first item's model and its text. The factory lambda
    // runs only when no model exists yet for that key.
    val viewModel = hiltViewModel<SuggestEditViewModel, SuggestEditViewModel.SuggestEditViewModelFactory>(key = contentItemId.toString()) { factory ->
        factory.create(contentItemId, contentItemType, contentId)
    }
    // Each flow is collected separately. Any emission recomposes this function and evaluates the
    // when below again.
    val isLoading by viewModel.loading.collectAsState()
    val type by viewModel.type.collectAsState()
    val submitted by viewModel.submitted.collectAsState()
    val existingEdits by viewModel.existingEdits.collectAsState()
    val ignoreExistingEdit by viewModel.overrideExistingEdits.collectAsState()

    // Branches are tried top to bottom, so their order sets priority. With two open edits and no
    // override, ExistingEdits shows even if a type was already chosen. Type UNKNOWN is tested
    // before submitted, so the picker wins over the thank-you page. A submitted TYPO shows Finish,
    // because submitted is tested before the type branches.
    when {
        // Loading hides every other screen, including open edits that are already known.
        isLoading -> SessionTaskLoading()
        // Open edits are shown first unless the user chose to create a new one anyway
        existingEdits.isNotEmpty() && !ignoreExistingEdit -> ExistingEdits(modifier, existingEdits, viewModel::overrideExistingEdits, close)
        // The user has not picked a type yet. The picker's buttons set one, and the next emission
        // moves past this branch.
        type == ContentItemUserEditType.UNKNOWN -> SelectType(modifier, viewModel, expandFully)
        submitted -> Finish(modifier, close)
        type == ContentItemUserEditType.OTHER -> SuggestOtherEdit(modifier, viewModel)
        // TYPO is only editable for markdown pages. A TYPO on a REVIEW item matches nothing above
        // and falls through to Error.
        type == ContentItemUserEditType.TYPO && contentItemType == ContentItemType.MARKDOWN_PAGE -> {
            SuggestMarkdownEdit(modifier, viewModel)
        }

        else -> Error(modifier, close)
    }
}

/**
 * Fallback screen for any state the when does not map to an editor. Its only action is the host's
 * close callback.
 */
@Composable
private fun Error(modifier: Modifier = Modifier, close: () -> Unit) {
    // Centered like the other result screens: title, description, divider, then a full-width close
    // button.
    SuggestEditContainer(modifier, Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_error_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_error_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            color = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
        )
        // Uses the filled default colors, the same primary close action as on the Finish screen.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = close,
            text = stringResource(UtilR.string.btn_close),
            colors = CalvevanButtonDefaults.defaultButtonColors(),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
    }
}

/**
 * Shared frame for every screen: a scrolling column with a centered edit icon and title above the
 * caller's content. content receives ColumnScope so children can use column modifiers such as
 * weight.
 */
@Composable
private fun SuggestEditContainer(modifier: Modifier = Modifier, horizontal: Alignment.Horizontal = Alignment.Start, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier is applied before verticalScroll, so the imePadding added by the
    // editor screens insets the scrolling area itself.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontal
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(ThemeR.drawable.ic_c_edit),
                contentDescription = "edit",
                modifier = Modifier
                    .padding(end = dimensionResource(ThemeR.dimen.padding_small))
                    .size(dimensionResource(ThemeR.dimen.icon_small))
            )
            Text(
                text = stringResource(R.string.suggest_edit_title),
                style = MaterialTheme.calvevanTypography.h4
            )
        }
        // Screen content comes after the header, inside the same scroll, so the header scrolls
        // away together with long text.
        content()
    }
}

/**
 * Public screen that warns about edits already open for this item. The caller only shows it for a
 * non-empty list. createNew is the way out of this screen.
 */
@Composable
fun ExistingEdits(
    modifier: Modifier,
    edits: List<ContentEditEntity>,
    createNew: () -> Unit,
    close: () -> Unit
) {
    SuggestEditContainer(modifier, Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_edit_open_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_edit_open_exists_1),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(ThemeR.dimen.padding_medium)),
            color = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_edit_open_exists_2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )

        // Outlined to read as the secondary choice. In SuggestEdit this is wired to
        // overrideExistingEdits, which should flip the override flag so the when moves on to the
        // type picker.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = createNew,
            text = stringResource(R.string.suggest_btn_create_new),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
        // Filled close button, presented as the primary action, so leaving without a new
        // suggestion is the highlighted path.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = close,
            text = stringResource(UtilR.string.btn_close),
            colors = CalvevanButtonDefaults.defaultButtonColors(),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
    }
}

/**
 * Thank-you screen shown once submitted is true and a type other than UNKNOWN is set. The only way
 * forward is closing the sheet.
 */
@Composable
private fun Finish(modifier: Modifier = Modifier, close: () -> Unit) {
    SuggestEditContainer(modifier, Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_finish_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_finish_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            color = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
        )
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = close,
            text = stringResource(UtilR.string.btn_close),
            colors = CalvevanButtonDefaults.defaultButtonColors(),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
    }
}

/**
 * Lets the user pick between a text correction and a free-form comment. setType updates the type
 * flow, which changes the branch SuggestEdit renders.
 */
@Composable
private fun SelectType(modifier: Modifier = Modifier, viewModel: SuggestEditViewModel, expandFully: () -> Unit) {
    SuggestEditContainer(modifier, Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_type_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_large)),
            text = stringResource(R.string.suggest_edit_type_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )

        // setType runs before expandFully, so the sheet grows to full height while the editor for
        // TYPO takes over. The editor needs the extra room for long page text.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = {
                viewModel.setType(ContentItemUserEditType.TYPO)
                expandFully()
            },
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current),
            height = dimensionResource(ThemeR.dimen.button_height_small),
            text = stringResource(R.string.suggest_btn_typo)
        )
        // OTHER does not expand the sheet. The short comment form stays at the current sheet
        // height.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = { viewModel.setType(ContentItemUserEditType.OTHER) },
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current),
            height = dimensionResource(ThemeR.dimen.button_height_small),
            text = stringResource(R.string.suggest_btn_other)
        )
    }
}

/**
 * Editor for typo fixes on markdown pages. The user edits the page text directly, and submit sends
 * the view model's current modified text.
 */
@Composable
private fun SuggestMarkdownEdit(modifier: Modifier = Modifier, viewModel: SuggestEditViewModel) {
    // modifiedText can be null, for example before the page text is available, and the field then
    // shows an empty string.
    val text = viewModel.modifiedText.collectAsState()
    // imePadding on the container lifts the field and the submit button above the on-screen
    // keyboard.
    SuggestEditContainer(modifier.imePadding(), Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_typo_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_typo_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        // Controlled field: each keystroke goes to updateText and only appears once modifiedText
        // emits it back. If updateText did not emit, typing would seem to do nothing.
        TextField(
            value = text.value ?: "",
            onValueChange = viewModel::updateText,
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    1f
                )
                .padding(
                    dimensionResource(ThemeR.dimen.padding_standard)
                )
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
            textStyle = MaterialTheme.calvevanTypography.p2,
            placeholder = {},
            minLines = 5,
            colors = TextFieldDefaults.colors(
                focusedTextColor = LocalContentColor.current,
                unfocusedTextColor = LocalContentColor.current,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // Submits through the view model. A later submitted = true makes SuggestEdit switch to
        // Finish.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = viewModel::submit,
            text = stringResource(UtilR.string.btn_submit),
            colors = CalvevanButtonDefaults.defaultButtonColors(),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
    }
}

/**
 * Free-form comment screen for the OTHER type. It has the same layout as the markdown editor but
 * binds to userComment instead of the page text.
 */
@Composable
private fun SuggestOtherEdit(modifier: Modifier = Modifier, viewModel: SuggestEditViewModel) {
    // userComment is nullable, and null is shown as an empty field.
    val textString = viewModel.userComment.collectAsState()
    // imePadding keeps the comment field and the submit button visible while the keyboard is open.
    SuggestEditContainer(modifier.imePadding(), Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            text = stringResource(R.string.suggest_edit_other_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_large)),
            text = stringResource(R.string.suggest_edit_other_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        // Controlled like the markdown field: text only changes after updateUserComment feeds a
        // new value back through userComment. No weight here, so the field sizes itself from
        // minLines and its content.
        TextField(
            value = textString.value ?: "",
            onValueChange = viewModel::updateUserComment,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    dimensionResource(ThemeR.dimen.padding_standard)
                )
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
            textStyle = MaterialTheme.calvevanTypography.p2,
            placeholder = {},
            minLines = 5,
            colors = TextFieldDefaults.colors(
                focusedTextColor = LocalContentColor.current,
                unfocusedTextColor = LocalContentColor.current,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // Divider between the input and the submit action.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            color = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
        )
        // Same submit path as the markdown editor: the view model decides what to send for the
        // OTHER type and then raises submitted.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
            onClick = viewModel::submit,
            text = stringResource(UtilR.string.btn_submit),
            colors = CalvevanButtonDefaults.defaultButtonColors(),
            height = dimensionResource(ThemeR.dimen.button_height_small)
        )
    }
}
