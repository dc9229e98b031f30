package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import xyz.calvevan.R

/**
 * Footer entry that puts a fixed gap between the last section and the supplied footer content.
 */
private fun SectionsFooterItem(
    footer: @Composable () -> Unit
): @Composable LazyItemScope.() -> Unit = {
        // The spacer comes before the footer, so the gap always sits above it.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        footer()
}
