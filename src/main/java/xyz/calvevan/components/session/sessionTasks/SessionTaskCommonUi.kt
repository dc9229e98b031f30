/*
 * Two composables for task states: the loading one holds its animated content hidden for 200 ms so
 * that short loads never show it, and the failed one centers a fixed text label in a Box.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun SessionTaskLoading(
    modifier: Modifier = Modifier
) {
    var visible by remember { mutableStateOf(false) }

    // Only show the loading content once loading has taken longer than a short moment
    LaunchedEffect(key1 = true) {
        // The constant key runs this only once each time the composable enters composition;
        // leaving before 200 ms cancels it, so visible stays false.
        delay(200)
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
    ) {

    }
}

@Composable
fun SessionTaskFailed(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(text = "failed")
    }
}
