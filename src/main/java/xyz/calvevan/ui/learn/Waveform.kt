/*
 * Loads a list of floats through WaveformExtractor and draws it as vertical bars on a Canvas.
 * rememberData starts the load and releases the extractor when it leaves the composition, and
 * WaveformUi redraws when the list changes.
 */
package xyz.calvevan.ui.learn

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import xyz.calvevan.util.WaveformExtractor

@Composable fun Waveform(modifier: Modifier = Modifier) {
    val data = rememberData()
    WaveformUi(modifier = modifier, data = data.value)
}

@Composable fun rememberData(): State<List<Float>> {
    val data = remember { mutableStateOf(emptyList<Float>()) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The constant key runs this effect once each time it enters the composition, not on
    // recomposition.
    DisposableEffect(key1 = true) {
        val wf = WaveformExtractor()
        coroutineScope.launch {
            data.value = wf.test(context)
        }
        onDispose {
            wf.release()
        }
    }
    return data
}

@Composable fun WaveformUi(
    modifier: Modifier = Modifier,
    data: List<Float>,
) {
    Canvas(modifier = modifier) {
        // Bars are spread evenly across the width, mirrored around the horizontal centre line
        val totalSize = 2.0f+(size.width-(data.size*2.0f))/data.size
        drawLine(
            color = Color.Black,
            start = Offset(0f, size.height/2),
            end = Offset(size.width, size.height/2)
        )
        // A value f draws a bar f times the height long, centred vertically: with height 100 and f
        // = 0.5 the bar spans y 25 to 75.
        data.forEachIndexed { index, f ->
            drawLine(
                color = Color.Black,
                start = Offset(index * (totalSize), (1-f) * size.height / 2),
                end = Offset(index * (totalSize), size.height - ((1-f) * size.height / 2))
            )
        }
    }
}
