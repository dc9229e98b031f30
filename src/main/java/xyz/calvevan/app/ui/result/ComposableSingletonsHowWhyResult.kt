/*
 * Holds one shared composable lambda that draws the italic type-here placeholder text in the
 * current content color.
 */
package xyz.calvevan.app.ui.result

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.res.stringResource
import jallalix.android.util.R

internal object ComposableSingletonsHowWhyResult {
    /**
     * Built once with the object, so each use shares this lambda.
     */
    val typeHerePlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(R.string.placeholder_type_here),
            color = LocalContentColor.current,
            fontStyle = FontStyle.Italic,
        )
    }
}
