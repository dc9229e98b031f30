package xyz.calvevan.components.session.sessionTasks

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.time.LocalDate
import kotlin.jvm.functions.Function2
import xyz.calvevan.data.entity.account.ActivityDayEntity

/**
 * Captures every argument of SessionTaskStampEarnedUi so Compose can call it again later as a
 * (Composer, Int) lambda, passing the same values each time.
 */
class SessionTaskStampEarnedUiLambda4(
    val modifier: Modifier,
    val date: LocalDate,
    val isCheck: Boolean,
    val playEnv: Boolean,
    val crane: Int,
    val activities: Map<LocalDate, ActivityDayEntity>,
    val dateSelectedCallback: () -> Unit,
    val toggleDone: () -> Unit,
    val craneEmpty: Long,
    val onColorColor: Long,
    val primCol: Long,
    val labelSize: Int,
    val labelT1Size: Int,
    val labelT2Size: Int
) : Function2<Composer, Int, Any > {
    /**
     * The incoming composer and change flags go last, after the captured values, matching the
     * order SessionTaskStampEarnedUi expects.
     */
    override operator fun invoke(p0: Composer, changed: Int): Any = SessionTaskStampEarnedUi(modifier, date, isCheck, playEnv, crane, activities, dateSelectedCallback, toggleDone, craneEmpty, onColorColor, primCol, labelSize, labelT1Size, labelT2Size,
        p0, changed)
}
