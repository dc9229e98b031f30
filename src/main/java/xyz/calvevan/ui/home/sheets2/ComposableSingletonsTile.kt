/*
 * Keeps an empty-content lambda and a star-icon lambda as single shared instances.
 */
package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R

/**
 * Shared composable lambdas, each created once and reused across recompositions.
 */
internal object `ComposableSingletons$TileKt` {

    /**
     * Emits nothing, for slots that take content but should stay empty.
     */
    val emptyContent: @Composable () -> Unit = { }

    /**
     * Draws ic_stars with the caller's modifier and the spoken label "stars", exactly as the
     * Pathway star icons do.
     */
    val starsIcon: @Composable RowScope.(modifier: Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(R.drawable.ic_stars),
            contentDescription = "stars",
            modifier = modifier,
        )
    }
}
