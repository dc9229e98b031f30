/*
 * Supplies the two answer-button labels, "remembered" and "not remembered", as composable
 * row-content lambdas that draw centred h6 text from string resources. Each label sits in its own
 * object, so callers pass the lambda straight to a button's content slot.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R

/**
 * Because the lambda is a val in an object, it is built once and the same instance is reused on
 * every recomposition.
 */
internal object ComposableSingletonsReviewCommonKt1 {

    // Label of the "not remembered" outlined button.
    internal val notRememberedLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.active_recall_btn_not_remembered),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Same pattern as the object above, with the "remembered" string.
 */
internal object ComposableSingletonsReviewCommonKt2 {

    // Label of the "remembered" outlined button.
    internal val rememberedLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.active_recall_btn_remembered),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}
