/*
 * Holds one pill's look and size: its circle count, drawn width and height, and whether it is a
 * placeholder.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class KnowledgeBankItem(
    val orbId: UUID,
    val circleOutlineOnly: Boolean,
    val orbColor: Color,
    val circleColor: Color,
    val circleCount: Int,
    val width: Float,
    val height: Float,
    val placeHolder: Boolean = false,
    val label: String? = null,
)
