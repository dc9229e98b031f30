/*
 * Redraws every placed stamp week widget as a WorkManager background job. Hilt builds the worker
 * through assisted injection and supplies the context and parameters when the work runs. Success
 * is returned once updateAll completes; with no widgets placed there is nothing to update.
 */
package xyz.calvevan.app.background

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.updateAll
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.calvevan.app.ui.widget.StampWeekWidget

@HiltWorker
internal class WidgetsUpdateWorker  @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val widget : GlanceAppWidget = StampWeekWidget()
        widget.updateAll(appContext)
        return Result.success()
    }

}
