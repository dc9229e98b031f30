package xyz.calvevan.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProfileLearningStats(modifier: Modifier = Modifier) {
    // Reuses the knowledge bank section with an empty trailing content block.
    KnowledgeBankScreenMainSection(
        modifier
    ) { }
}
