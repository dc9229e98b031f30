/*
 * Renders one lazy-list item: the ForTheCuriousMinds block at full width, with large top padding
 * and twice the extra-large padding below, tinted from the orb's fallback color.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.components.basic.ForTheCuriousMinds
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.util.extensions.parse

/**
 * Because the orb is held as State, reading orb.value inside invoke makes this item recompose when
 * that State changes.
 */
internal class OrbPreviewCuriousFooter(
    private val orb: State<OrbWithData?>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // If the orb, its entity or its fallbackColor is null, parse receives null along with
        // DefaultOrbColor as the alternative.
        ForTheCuriousMinds(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.padding_large),
                    bottom = dimensionResource(id = R.dimen.padding_extra_large) * 2
                ),
            tint = Color.parse(orb.value?.entity?.fallbackColor, DefaultColorTokens.DefaultOrbColor)
        )
    }
}
