package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R

// Intentionally renders nothing.
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * Fills all space with medium horizontal padding, so the loading state never collapses to the
 * widget's natural size.
 */
internal val loadingContent: @Composable () -> Unit = {
        LoadingWidget(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
        )
    }

/**
 * Back arrow with a "back" description for screen readers; it sets no tint, so it follows the
 * surrounding content color.
 */
internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "back"
        )
    }
