/*
 * Lays out a vertical slider between two icons tinted with the theme colour, with the hare
 * drawable above it and the turtle drawable below, in a column that is aligned to the top and
 * centred horizontally.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.CalvevanSlider
import xyz.calvevan.components.basic.Orientation
import xyz.calvevan.ui.common.SliderState

/**
 * Arranges a slider with icons representing its possible states.
 * @see CalvevanSlider
 */
private class PlayerSliderContent(private val sliderState: SliderState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.small_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both icons use the theme's onBackground tint, so they follow the current theme
            // instead of keeping the drawables' own colours.
            Image(
                painter = painterResource(R.drawable.ic_fasthare),
                contentDescription = "hare",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
            )
            // The weight of 1f gives the slider the column height left over once the two icons are
            // measured. This modifier only works inside the Column's scope.
            CalvevanSlider(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.standard_padding))
                    .weight(1f),
                state = sliderState,
                orientation = Orientation.VERTICAL
            )
            Image(
                painter = painterResource(R.drawable.ic_slowturtle),
                contentDescription = "turtle",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
            )
        }
    }
}
