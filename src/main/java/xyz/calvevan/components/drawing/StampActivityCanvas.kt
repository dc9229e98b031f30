/*
 * Draws one calendar day's stamp centered in the DrawScope. A day whose activity marks a stamp
 * gets a filled stamp with a crane, any earlier or current day without one gets an empty stamp,
 * and a later day gets no stamp. After that, a crown is added whenever a daily-challenge crown
 * other than NONE is present. All shapes come from StampCanvas and are sized from the scope width.
 */
package xyz.calvevan.components.drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import java.time.LocalDate
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.dto2.profile.CrownType

object StampActivityCanvas {

    fun stampForActivity(
        drawScope: DrawScope,
        day: LocalDate,
        today: LocalDate,
        activity: ActivityDayEntity?,
        craneColor: Color,
        emptyStampColor: Color,
        craneBackgroundColor: Color,
        crownColor: Color,
    ) {
        // Move the origin to the center of the draw area while drawing the stamp
        drawScope.translate(drawScope.size.width / 2f, drawScope.size.height / 2f) {
            // A null activity counts as unstamped. The crane is drawn after its background so that
            // it sits on top.
            if (activity?.stamp == true) {
                StampCanvas.solidStamp(this, SolidColor(craneBackgroundColor), size.width)
                StampCanvas.craneOnStamp(this, SolidColor(craneColor), size.width)
            } else if (day.isBefore(today) || day.isEqual(today)) {
                // Days up to today without a stamp get an empty one
                StampCanvas.solidStamp(this, SolidColor(emptyStampColor), size.width)
            }
        }
        // This runs outside the translate, so the crown uses the untranslated origin, at 0.3279666
        // of the width (32.8 for width 100). It is drawn even for future days that carry a crown.
        if (activity?.dailyChallengeCrown != null && activity.dailyChallengeCrown != CrownType.NONE) {
            StampCanvas.crownOnStamp(drawScope, SolidColor(crownColor), drawScope.size.width * 0.3279666f)
        }
    }
}
