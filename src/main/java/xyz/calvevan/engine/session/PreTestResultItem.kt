/*
 * Task bar entry for a pathway's pre-test result; its color defaults to the pathway's base color,
 * parsed at construction.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.util.parse

data class PreTestResultItem(
    val path: Pathway2,
    private val color: Color = Color.parse(path.baseColor),
) : TaskBarItem {
    override fun progressBarColor(): Color = color
    override fun progressBarId(): String = "pre-result-${path.id}"
}
