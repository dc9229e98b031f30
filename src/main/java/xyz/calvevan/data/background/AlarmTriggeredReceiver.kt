/*
 * A broadcast receiver that, whenever its broadcast arrives, queues a one-shot
 * PracticeReminderWorker through WorkManager, so the reminder work runs outside onReceive.
 */
package xyz.calvevan.data.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmTriggeredReceiver: Hilt_AlarmTriggeredReceiver() {

  @Inject
  lateinit var workManager: WorkManager

  override fun onReceive(context: Context, intent: Intent) {
    // Hilt performs field injection in the generated base class
    super.onReceive(context, intent)
    // No unique name is given, so each broadcast enqueues its own separate request.
    workManager.enqueue(
      OneTimeWorkRequest.Builder(PracticeReminderWorker::class.java).build()
    )
  }
}
