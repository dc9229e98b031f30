package xyz.calvevan.components.session.shelf

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import jallalix.android.util.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Alpha 0.7 dims whatever content color is in scope rather than a fixed color, so the hint follows
 * light and dark surfaces.
 */
val suggestEditPlaceholder: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.placeholder_tap_to_start_feedback),
        color = LocalContentColor.current.copy(alpha = 0.7f),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.calvevanTypography.p2,
    )
}
