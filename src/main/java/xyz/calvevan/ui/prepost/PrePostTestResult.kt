package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PrePostTestResult(
    onClose: () -> Unit
) {
    // The result fills the whole screen.
    PostTestResult(
        modifier = Modifier.fillMaxSize(),
        title = "Title",
        subtitle = "#aabbcc",
        percentage = 17,
        isPre = true,
        onClose = { }
    )
}
