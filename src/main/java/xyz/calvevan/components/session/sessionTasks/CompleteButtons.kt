/*
 * Shows one full-width action button: either a back-to-map button or a next button, chosen by
 * backToMap. Both buttons share the same modifier and colors, and only the map button guards
 * against repeated taps.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import jallalix.android.util.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton

@Composable
fun CompleteButtonsUI(
    modifier: Modifier,
    backToMap: Boolean,
    map: () -> Unit,
    next: () -> Unit,
    colors: ButtonColors = CalvevanButtonDefaults.defaultButtonColors()
){
    // Remembered across recompositions, so after the first tap the map button stays disabled and
    // map() is not called again while this composable stays in the composition.
    val loadingMap = remember { mutableStateOf(false) }
    if(backToMap){
        CalvevanStandardButton(
            modifier = modifier,
            onClick = {
                loadingMap.value = true
                map()
            },
            text = stringResource(R.string.btn_back_to_map),
            colors = colors,
            enabled = !loadingMap.value
        )
    } else{
        // Has no loading guard, so every tap calls next.
        CalvevanStandardButton(
            modifier = modifier,
            onClick = next,
            text = stringResource(R.string.btn_next),
            colors = colors
        )
    }
}
