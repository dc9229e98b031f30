/*
 * Holds a single composable that draws a primary-tinted empty dice icon inside a column supplied
 * by the caller.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

internal object `ComposableSingletons$HowWhyQuestionModalKt` {
    /**
     * Passes a plain Modifier with no size or padding, so the icon's size comes from Icon's
     * defaults and its position from the caller's column.
     */
    internal val emptyDiceIcon: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_empty_dice),
            contentDescription = "Empty dice icon",
            modifier = Modifier,
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
