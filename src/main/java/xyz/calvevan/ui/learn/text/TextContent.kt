package xyz.calvevan.ui.learn.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

/**
 * Icon slot taking a caller-supplied modifier inside a RowScope; the description comes from a
 * string resource so screen readers announce the next action.
 */
val nextButtonIcon: @Composable (RowScope.(Modifier) -> Unit) = { modifier ->
    Icon(
        imageVector = Icons.Outlined.ArrowForward,
        contentDescription = stringResource(id = R.string.learn_session_text_next_button),
        modifier = modifier,
        tint = MaterialTheme.colors.onPrimary
    )
}
