/*
 * Keeps three identical star-icon lambdas as single instances. Each draws the ic_stars drawable
 * with the caller's modifier and the spoken label "stars".
 */
package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R

/**
 * Holds each composable lambda as one shared instance, so callers pass the same object on every
 * recomposition instead of allocating a new lambda.
 */
internal object `ComposableSingletons$PathwayKt` {

    /**
     * The caller supplies the modifier for sizing and placement within its row; the icon applies
     * it unchanged and is read aloud as "stars".
     */
    val starsIcon: @Composable RowScope.(modifier: Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(R.drawable.ic_stars),
            contentDescription = "stars",
            modifier = modifier,
        )
    }

    /**
     * Draws the same as starsIcon but is a distinct object, not equal by reference to starsIcon
     * even though it renders identically.
     */
    val secondStarsIcon: @Composable RowScope.(modifier: Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(R.drawable.ic_stars),
            contentDescription = "stars",
            modifier = modifier,
        )
    }

    /**
     * A third separate instance, with the same icon, label and modifier handling.
     */
    val thirdStarsIcon: @Composable RowScope.(modifier: Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(R.drawable.ic_stars),
            contentDescription = "stars",
            modifier = modifier,
        )
    }
}
