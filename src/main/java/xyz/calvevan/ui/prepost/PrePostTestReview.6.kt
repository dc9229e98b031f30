package xyz.calvevan.ui.prepost

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// One selectable multiple-choice row: a ringed circle whose white fill fades in
// with the selected state, followed by the option text.
@Composable
private fun MultiChoiceOption(selected: Boolean, select: () -> Unit, text: String) {
    val transition = updateTransition(selected, label = "SelectedTransition")
    val alpha by transition.animateFloat(label = "alpha") { state -> if (state) 1f else 0f }
    // With indication null, tapping the row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp)
        .clickable(indication = null, interactionSource = interactionSource) {
            select()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // The 60dp box minus 10dp padding per side leaves a 40dp circle, so the row stays tall
        // without enlarging the circle.
        Box(modifier = Modifier
            .size(60.dp)
            .padding(10.dp)) {
            // Modifier order matters: white fills the full circle, then 2dp padding shrinks the
            // coloured fill, leaving a 2dp white ring.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(color = Color(0xFF2D7DAD), shape = CircleShape))
            // Drawn over the ring: at alpha 0 only the ring shows, at 1 the circle is solid white.
            Box(modifier = Modifier
                .fillMaxSize()
                .alpha(alpha)
                .background(Color.White, CircleShape))
        }
        Text(text, style = MaterialTheme.typography.h5)
    }
}
