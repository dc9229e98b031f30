package xyz.calvevan.components.session.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.shelf.FontSizeModal

/**
 * Shows FontSizeModal inside the caller's ColumnScope.
 */
val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        FontSizeModal()
}
