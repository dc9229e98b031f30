/*
 * Shows LoadingWidget stretched to the available space, with horizontal insets taken from the
 * padding_horizontal_24 dimension resource.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.theme.R

@Composable
internal fun LoadingWidgetWithPadding() {
    // fillMaxSize comes before padding, so the padding is cut from inside the filled area and the
    // widget ends up narrower than its parent.
    LoadingWidget(
        modifier =
            Modifier.fillMaxSize().padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
            ),
    )
}
