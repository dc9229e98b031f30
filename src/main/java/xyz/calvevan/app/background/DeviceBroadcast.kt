/*
 * Broadcast receiver that, after a device boot or an update of this app, enqueues a one-time
 * EnsurePracticeReminderWorker with the boolean input "ins" set to true; every other action is
 * ignored.
 */
package xyz.calvevan.app.background

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import xyz.calvevan.data.background.EnsurePracticeReminderWorker

/**
 * Used to enqueue the practice reminder worker after a system reboot or an
 * app update (see [xyz.calvevan.data.background.EnsurePracticeReminderWorker]
 * for details).
 */
@AndroidEntryPoint
class DeviceBroadcast : Hilt_DeviceBroadcast() {

    @Inject
    lateinit var workManager: WorkManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class performs injection in onReceive, so this call must come
        // first or workManager would still be uninitialised when the work is enqueued.
        super.onReceive(context, intent)
        if (
            intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            val work = OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>()
                .setInputData(
                    Data.Builder()
                        .put("ins", true)
                        .build()
                )
                .build()
            workManager.enqueue(work)
        }
    }
}
