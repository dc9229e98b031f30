/*
 * After a device boot or a replacement of this app's package, enqueues one
 * EnsurePracticeReminderWorker with the "ins" flag set to true; any other action is ignored.
 */
package xyz.calvevan.background

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceBroadcast : Hilt_DeviceBroadcast() {
    @Inject
    lateinit var workManager: WorkManager

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects workManager inside super.onReceive, so that call has to come first.
        super.onReceive(context, intent)
        if (intent.action == "android.intent.action.BOOT_COMPLETED"
            || intent.action == "android.intent.action.MY_PACKAGE_REPLACED") {
            val input = Data.Builder().put("ins", true).build()
            val request = OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>()
                .setInputData(input).build()
            workManager.enqueue(request)
        }
    }
}
