/*
 * Draws the screen that lists the user's suggested content edits from two StateFlows on an
 * EditsViewModel obtained through Hilt. Edits collects the loading flag and the edit list. Under a
 * fixed header it then shows one of three bodies: a spinner, a three-paragraph hint, or one card
 * per edit. EditItem turns a single ContentEditEntity into a card. It maps the entity's type and
 * status enums to string resources and formats its reported moment in the device's zone. Any new
 * value on either flow recomposes the list.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.data.entity.content.ContentEditEntity
import xyz.calvevan.dto2.content.edits.ContentItemUserEditStatus
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.R as AppR

/**
 * The edits the user suggested (the "edits" route, reached from the profile): each with its kind,
 * status, time and comments; a hint on how to suggest one while there are none.
 */
@Composable
fun Edits(navigateBack: () -> Unit) {
    // hiltViewModel scopes the model to the current ViewModelStoreOwner, so recomposition reuses
    // the same instance instead of starting a new load.
    val model = hiltViewModel<EditsViewModel>()
    val loading by model.loading.collectAsState()
    val edits by model.edits.collectAsState()

    // systemBarsPadding is applied before the horizontal padding, so the list first clears the
    // status and navigation bars and then gets its side inset on top of that.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
    ) {
        item {
            HeaderWithBackIcon(title = stringResource(AppR.string.edits_header), back = navigateBack)
        }
        // Loading is checked before emptiness. While loading, an empty list shows only the spinner
        // and not the hint, so the hint cannot flash before data arrives.
        if (loading) {
            item { CircularProgressIndicator() }
        } else if (edits.isEmpty()) {
            item {
                Column {
                    // Each of the three hint strings becomes its own paragraph with the same
                    // bottom spacing, in the order listed.
                    listOf(AppR.string.edits_placeholder_one, AppR.string.edits_placeholder_two, AppR.string.edits_placeholder_three).forEach {
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                            style = MaterialTheme.calvevanTypography.p2,
                        )
                    }
                }
            }
        } else {
            // Newest suggestion first.
            items(edits.sortedByDescending { it.reported }) { EditItem(it) }
        }
    }
}

@Composable
private fun EditItem(edit: ContentEditEntity) {
    // The reported moment is converted once to the device's default zone, so the time and the date
    // below both show local wall-clock values from the same conversion.
    val reported = edit.reported.atZone(ZoneId.systemDefault())
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.padding_horizontal_16))) {
            // The type label is weighted to fill the leftover width, which pushes the status text
            // to the row's end edge.
            Row {
                Text(
                    text = stringResource(
                        when (edit.type) {
                            // Only TYPO gets its own label. Every other edit type falls back to
                            // the unknown label.
                            ContentItemUserEditType.TYPO -> AppR.string.edits_error_in_typo
                            else -> AppR.string.edits_error_in_unknown
                        }
                    ),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                Text(
                    text = stringResource(
                        when (edit.status) {
                            // An accepted or accepted-duplicate edit reads as published once
                            // resolvedContentItemVersion is set, and as accepted while it is null.
                            // For example, CLOSED_ACCEPTED_DUPLICATE with a null version shows the
                            // accepted label, upper-cased.
                            ContentItemUserEditStatus.CLOSED_ACCEPTED, ContentItemUserEditStatus.CLOSED_ACCEPTED_DUPLICATE ->
                                if (edit.resolvedContentItemVersion != null) AppR.string.edits_status_published else AppR.string.edits_status_accepted
                            // Rejected maps directly. Any status not matched here, not only open
                            // ones, falls through to the open label.
                            ContentItemUserEditStatus.CLOSED_REJECTED -> AppR.string.edits_status_rejected
                            else -> AppR.string.edits_status_open
                        }
                    ).uppercase(),
                    style = MaterialTheme.calvevanTypography.p3,
                )
            }
            // The format resource receives the short localized time as its first argument and the
            // medium localized date as its second, so its placeholders must keep that order.
            Text(
                text = stringResource(
                    AppR.string.edits_submitted_time,
                    reported.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
                    reported.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                ),
                style = MaterialTheme.calvevanTypography.p3,
            )
            // The user's comment appears only when it is non-null. Null skips both the text and
            // its top padding.
            edit.userComment?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_12)),
                    style = MaterialTheme.calvevanTypography.p2,
                )
            }
            // The divider and the label appear only together with a non-null reply comment. A card
            // without one ends after the user's comment, or after the time line.
            edit.calvevanComment?.let {
                HorizontalDivider(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_vertical_12)))
                Text(text = stringResource(AppR.string.edits_comments_label), style = MaterialTheme.calvevanTypography.h4)
                Text(text = it, style = MaterialTheme.calvevanTypography.p2)
            }
        }
    }
}
