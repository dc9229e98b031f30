/*
 * Task bar entry that starts a pre- or post-test for a pathway, colored by the pathway's base
 * color unless a color is passed.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.util.parse

data class PrePostTestStartItem(
    val path: Pathway2,
    val type: PrePostTestType,
    private val color: Color = Color.parse(path.baseColor),
) : TaskBarItem {

    override fun progressBarColor(): Color {
        return color
    }

    override fun progressBarId(): String {
        // The id omits type, so both test kinds for one pathway share it.
        return "path-${path.id}"
    }
}
