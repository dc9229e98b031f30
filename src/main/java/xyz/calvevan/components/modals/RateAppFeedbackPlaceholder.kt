package xyz.calvevan.components.modals

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as CoreR

// Placeholder text shown in the feedback input, dimmed relative to the current content color
internal val rateAppFeedbackPlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(CoreR.string.placeholder_type_here),
        color = LocalContentColor.current.copy(alpha = 0.7f),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.calvevanTypography.p2
    )
}
