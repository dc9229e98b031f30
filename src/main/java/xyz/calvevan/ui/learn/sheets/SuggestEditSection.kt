/*
 * Runs a three-page flow for suggesting an edit to one section: pick an edit type, enter
 * replacement text and a comment, then see a completion page. The header button moves the pager
 * forward, and on the input page it also sends the edit through SuggestEditViewModel. The chosen
 * type, changed text and comment are MutableState objects owned by SuggestEditSection and passed
 * down to the page composables, which write into them. If the user already has an open, unreviewed
 * edit for the same tile and section, a warning takes the place of the pager.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditType
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.common.HeaderWithCloseAndButton
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun SuggestEditSection(
    modifier: Modifier = Modifier,
    section: OfflineSection,
    path: Pathway2,
    contentDepth: ContentDepth,
    onClose: () -> Unit,
) {
    val model: SuggestEditViewModel = hiltViewModel()
    // The list of the user's own edits comes from the view model's flow and is re-read on each
    // recomposition; currentOpen below filters it.
    val myEdits by model.myEdits.collectAsState()
    // Rebuilt when section changes, so the filter always uses the current section; myEdits is
    // tracked because it is a delegated state read inside the block.
    val currentOpen = remember(section) {
        derivedStateOf {
            myEdits.filter {
                it.editStatus == EditStatus.OPEN && it.tileId == section.tileId && it.sectionId == section.id && it.reviewId == null
            }
        }
    }
    // The submission outcome; a non-null value is what the completion page receives as success.
    val result by model.result.collectAsState()
    // Keyed on section, so picking a different section clears the chosen type and the edited text.
    val type = remember(section) { mutableStateOf<UserEditType?>(null) }
    val changedText = remember(section) { mutableStateOf<String?>(null) }
    // Not keyed on section, so a typed comment stays when the section changes, while the type and
    // text reset.
    val additionalComments = remember { mutableStateOf<String?>(null) }
    // Pages: type selection, user input, completion
    val state = rememberPagerState {
        // This count must match the when branches in the pager below: 0 is type selection, 1 is
        // input, 2 is completion.
        3
    }
    val scope = rememberCoroutineScope()
    Column(modifier = modifier) {
        // Only the completion page gets its own header; pages 0 and 1 share the section header.
        HeaderWithCloseAndButton(text = if (state.currentPage == 2) {
            stringResource(R.string.content_shelf_suggest_complete_header)
        }
        else {
            stringResource(R.string.content_shelf_suggest_edit_section_header)
        },
            onClose = onClose) {
            // One button serves all pages, labelled Next, Submit or Done by the current page. It
            // is enabled when a type is chosen on page 0, or on any page once changedText or
            // additionalComments is non-null. For example, a comment typed and then erased leaves
            // an empty but non-null string, so the button stays enabled.
            StandardButton(
                text = when (state.currentPage) {
                    0 -> stringResource(R.string.btn_next)
                    1 -> stringResource(R.string.btn_submit)
                    else -> stringResource(R.string.btn_done)
                },
                enabled = (state.currentPage == 0 && type.value != null) || changedText.value != null || additionalComments.value != null,
                onClick = {
                    scope.launch {
                        // The edit is sent only from the input page. If no type was chosen,
                        // nothing is sent, but the pager still moves on to completion.
                        if (state.currentPage == 1) {
                            val edits = type.value
                            edits?.let {
                                model.sendSectionEdit(
                                    pathId = path.id,
                                    sectionId = section.id,
                                    tileId = section.tileId,
                                    editType = it,
                                    pathwayVersion = path.version,
                                    contentType = contentDepth,
                                    comment = additionalComments.value,
                                    content = changedText.value
                                )
                            }
                        }
                        // Pages 0 and 1 scroll to the next page; the completion page closes
                        // instead.
                        if (state.currentPage < 2) {
                            state.animateScrollToPage(state.currentPage + 1)
                        }
                        else {
                            onClose()
                        }
                    }
                }) {modifier ->
                if (state.currentPage == 0) {
                    // The arrow icon is shown only on the first page, next to the Next label.
                    Icon(imageVector = Icons.Default.ArrowForward, contentDescription = "next", modifier = modifier)
                }
            }
        }
        // currentOpen is read through .value, so the choice between pager and warning updates
        // whenever myEdits or section changes.
        if (currentOpen.value.isEmpty()) {
            HorizontalPager(state = state, modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                when (it) {
                    0      -> TypeSelection(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                dimensionResource(R.dimen.standard_padding)
                            ), type
                    )

                    1      -> UserInput(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                dimensionResource(R.dimen.standard_padding)
                            ), changedText, section.getContent(contentDepth), additionalComments
                    )

                    // Receives only whether result is non-null. Because the pager scrolls right
                    // after sendSectionEdit returns, this reflects whatever result holds at that
                    // moment.
                    2      -> Complete(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                dimensionResource(R.dimen.standard_padding)
                            ), result != null
                    )

                    else -> Spacer(modifier = Modifier.fillMaxSize())
                }
            }
        }
        else {
            OpenEditWarning(modifier = Modifier.fillMaxSize(), openEdits = currentOpen.value)
        }
    }
}

/**
 * Shows two text fields, a comment box and the section's content, and writes typing straight into
 * the caller's MutableState objects.
 */
@Composable
private fun UserInput(
    modifier: Modifier = Modifier,
    changedText: MutableState<String?>,
    originalText: String,
    additionalComments: MutableState<String?>,
) {
    // The scroll plus imePadding lets the lower field be scrolled above the on-screen keyboard.
    Column(modifier = modifier
        .verticalScroll(rememberScrollState())
        .imePadding()) {
        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_section_comment_label),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.body1
        )
        // Fixed at 100dp tall, so a long comment scrolls inside the field rather than growing the
        // column.
        Surface(
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.standard_padding))
                .fillMaxWidth()
                .height(100.dp),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
        ) {
            // A null comment is shown as empty. After the first keystroke the state holds a
            // string, even if it is later emptied.
            TextField(value = additionalComments.value ?: "", onValueChange = {
                additionalComments.value = it
            }, modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.standard_padding)), placeholder = {
                Text(
                    stringResource(R.string.content_shelf_suggest_edit_section_comment_placeholder),
                )
            }, colors = TextFieldDefaults.textFieldColors(
            textColor = LocalContentColor.current,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ))
        }
        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_section_content_label),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.body1
        )
        // The content surface has no fixed height and takes the remaining size.
        Surface(
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.standard_padding))
                .fillMaxSize(),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
        ) {
            // Shows the original section text until the first change. From then on changedText
            // holds the full edited text, not a diff, and that is the content the caller submits.
            TextField(value = changedText.value ?: originalText, onValueChange = {
                changedText.value = it
            }, modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.standard_padding)), colors = TextFieldDefaults.textFieldColors(
            textColor = LocalContentColor.current,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ))
        }
    }
}
