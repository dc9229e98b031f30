/*
 * Compose text sizing helpers: a remembered style scaled in tenths by a step, plus Dp/Sp
 * conversions through the current density.
 */
package xyz.calvevan.compose.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun rememberScaledFont(style:TextStyle,step: Int): TextStyle {
    return remember(style,step) {
        if(step!=0) {
            // Each step adds ten percent, so step 2 turns 16sp into 16 × 1.2 = 19.2sp, and step
            // -10 yields zero.
            style.copy(
                fontSize = style.fontSize * (1f+(step/10f))
            )
        }else style
    }
}

@Composable
fun dpToSp(dp:Dp): TextUnit {
    val density = LocalDensity.current

    return with(density){
        dp.toSp()
    }
}

@Composable
fun spToDp(sp:TextUnit): Dp {
    val density = LocalDensity.current

    return with(density){
        sp.toDp()
    }
}
