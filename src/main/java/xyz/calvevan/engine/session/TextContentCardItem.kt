/*
 * Presents a text section as a progress-bar entry coloured from its pathway, and picks which media
 * id to use from the content depth.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.util.parse

data class TextContentCardItem(
    val title: String,
    val path: Pathway2,
    val section: OfflineSection,
    val contentDepth: ContentDepth
) : TaskBarItem {

    // Pathway base colour at 70% alpha
    private val progressColor = Color.parse(path.baseColor).copy(alpha = 0.7f)
    override fun progressBarColor()= progressColor
    /**
     * The id comes from the section id, so two cards for the same section share one id.
     */
    override fun progressBarId() = "section-${section.id}"
    /**
     * Weight 3, against the interface default of 1.
     */
    override fun progressBarWidthWeight() = 3

    /**
     * No backing field; the when covers every ContentDepth, and STANDARD uses the plain mediaId.
     */
    val mediaId get() = when(contentDepth){
        ContentDepth.EASY -> section.mediaEasyId
        ContentDepth.STANDARD -> section.mediaId
        ContentDepth.EXPERT -> section.mediaExpertId
    }
}
