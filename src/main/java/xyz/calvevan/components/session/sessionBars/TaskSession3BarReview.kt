/*
 * Draws the session bar's review row in two forms. In the active form, clicks go to the view
 * model: suspend opens a modal, while edit and hint open shelves, so the view model decides what
 * appears next. The collapsed form shows the same three buttons disabled, with empty click
 * handlers and different spacer widths. Both rows scroll horizontally and place the hint button
 * after a weighted spacer, apart from the other buttons.
 */
package xyz.calvevan.components.session.sessionBars

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import jallalix.android.util.R as UtilR
import xyz.calvevan.components.basic.CalvevanNavButton
import xyz.calvevan.theme.R

/**
 * When showEdit is false, the edit button and its leading spacer are both left out, so suspend
 * sits directly before the weighted spacer and hint.
 */
@Composable
fun TaskSession3BarReview(
    modifier: Modifier = Modifier,
    viewModel: TaskSessionBar3ViewModel,
    showEdit: Boolean,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CalvevanNavButton(
            onClick = {viewModel.openModal(SessionBarModalType.SUSPEND)},
            icon = R.drawable.ic_c_suspend,
            text = stringResource(UtilR.string.btn_nav_suspend),
        )
        // The spacer lives inside the condition so no stray gap remains when edit is hidden.
        if (showEdit) {
            Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_6)))
            CalvevanNavButton(
                onClick = {viewModel.openShelf(SessionBarShelfType.EDIT)},
                icon = R.drawable.ic_c_edit,
                text = stringResource(UtilR.string.btn_nav_edit),
            )
        }
        // The weighted spacer takes any leftover width to separate hint from the left-hand
        // buttons, and the fixed spacer after it keeps a gap even when no width is left over.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_6)))
        CalvevanNavButton(
            onClick = {viewModel.openShelf(SessionBarShelfType.HINT)},
            icon = R.drawable.ic_c_content_hint,
            text = stringResource(UtilR.string.btn_nav_hint),
        )
    }
}

/**
 * The edit button is always shown here, with no showEdit flag, and no button can be clicked.
 */
@Composable
fun TaskSession3BarCollapsedReview(
    modifier: Modifier = Modifier,
    viewModel: TaskSessionBar3ViewModel,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CalvevanNavButton(
            onClick = {},
            icon = R.drawable.ic_c_suspend,
            enabled = false,
            text = stringResource(UtilR.string.btn_nav_suspend),
        )
        // Gaps use padding_horizontal_surfaces rather than padding_horizontal_6, so spacing
        // differs from the active row.
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
        CalvevanNavButton(
            onClick = {},
            icon = R.drawable.ic_c_edit,
            enabled = false,
            text = stringResource(UtilR.string.btn_nav_edit),
        )
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
        CalvevanNavButton(
            onClick = {},
            icon = R.drawable.ic_c_content_hint,
            enabled = false,
            text = stringResource(UtilR.string.btn_nav_hint),
        )
    }
}
