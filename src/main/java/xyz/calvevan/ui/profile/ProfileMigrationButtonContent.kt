package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton

/**
 * The migration notice's button, which closes it.
 */
internal fun ProfileMigrationButtonContent(close: () -> Unit): @Composable ColumnScope.() -> Unit = {
    StandardButton(onClick = close, text = R.string.btn_get_started)
}
