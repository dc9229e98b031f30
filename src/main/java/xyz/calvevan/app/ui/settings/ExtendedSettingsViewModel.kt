/*
 * Backs a settings screen by exposing account, device, sync and tour-completion flows from
 * repositories and preferences, and by turning user toggles into local writes. Each device or
 * account update reads the current entity, copies it with the changed field and a fresh
 * lastLocalChanged from the injected clock, then saves it locally; a missing entity makes the call
 * a no-op. Reminder-time changes also enqueue a one-time worker. Map rebuilding and reminder
 * testing run on the IO dispatcher and publish their progress or outcome through private state
 * flows.
 */
package xyz.calvevan.app.ui.settings

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Clock

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.AlarmTriggeredReceiver
import xyz.calvevan.data.background.EnsurePracticeReminderWorker
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.tools.RebuildMapService
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.Analytics

@HiltViewModel
class ExtendedSettingsViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
    contentRepo: ContentRepo,
    private val syncRepo: SyncRepo,
    private val workManager: WorkManager,
    private val analytics: Analytics,
    private val clock: Clock,
    private val preferenceProvider: PreferenceProvider,
    private val contentDatabase: ContentDatabase
) : ViewModel() {
	
	/**
	 * Starts as null and is reset to null at the start of each test run, so observers can tell a
	 * pending check from a finished one.
	 */
	private val _practiceReminderTestResult =
		MutableStateFlow<PracticeReminderTestResult?>(null)
	val practiceReminderTestResult = _practiceReminderTestResult.asStateFlow()
	
	val account = accountRepo.account

	val device = accountRepo.device
	val lastSync = contentRepo.observeLastSync()
    val syncing = syncRepo.syncing
	/**
	 * True from the moment rerunMapPlacer is called until its rebuild on the IO dispatcher
	 * returns.
	 */
	private val _runningMapPlacer = MutableStateFlow(false)
	val runningMapPlacer = _runningMapPlacer.asStateFlow()

    fun updateHaptics(enabled: Boolean) {
		viewModelScope.launch {
			val device = accountRepo.getDevice() ?: return@launch
			accountRepo.updateDeviceLocally(
				entity = device.copy(
					haptics = enabled,
					lastLocalChanged = clock.instant()
				)
			)
		}
	}

	fun updateSoundEffects(enabled: Boolean) {
		viewModelScope.launch {
			val device = accountRepo.getDevice() ?: return@launch
			accountRepo.updateDeviceLocally(
				entity = device.copy(
					soundEffects = enabled,
					lastLocalChanged = clock.instant()
				)
			)
		}
	}

	fun updateTheme(themeMode: ThemeMode){
		viewModelScope.launch{
			val device = accountRepo.getDevice() ?: return@launch
			accountRepo.updateDeviceLocally(
				entity = device.copy(
					theme = themeMode,
					lastLocalChanged = clock.instant()
				)
			)
		}
	}

	fun updatePracticeReminderNotification(enabled: Boolean) {
		viewModelScope.launch {
			val account= accountRepo.getAccount()?: return@launch
			accountRepo.updateAccountLocally(
				entity = account.copy(
					practiceReminderNotification = enabled,
					lastLocalChanged = clock.instant()
				)
			)
		}
	}

	fun updateUsageMetrics(enabled: Boolean){
		viewModelScope.launch {
			val account = accountRepo.getAccount() ?: return@launch
			accountRepo.updateAccountLocally(
				entity = account.copy(
					allowUsageMetrics = enabled,
					lastLocalChanged = clock.instant()
				)
			)
			// Only disabling calls into analytics; turning metrics back on saves the flag but
			// makes no matching analytics call here.
			if(!enabled){
				analytics.disable()
			}
		}
	}

	fun updateReminder(hour:Int, minute:Int){
		viewModelScope.launch {
			val device = accountRepo.getDevice() ?: return@launch
			// Writing and enqueueing happen only when the hour or minute actually differs, so
			// picking the same time again, e.g. 19:30 when 19:30 is stored, leaves the device and
			// WorkManager untouched.
			if(hour != device.practiceReminderHour || device.practiceReminderMinute != minute) {
				accountRepo.updateDeviceLocally(
					entity = device.copy(
						practiceReminderHour = hour,
						practiceReminderMinute = minute,
						lastLocalChanged = clock.instant()
					)
				)
				//ensure worker is queued
				val workRequest = OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>().build()
				// Enqueued only after the local write has returned, so the worker runs after the
				// new hour and minute are stored.
				workManager.enqueue(workRequest)
			}
		}
	}

	fun showOnboarding(b:Boolean){
		viewModelScope.launch {
			preferenceProvider.setOnboardingComplete(false)
		}
	}

	/**
	 * The flag is stored inverted: passing true marks the tour as not complete.
	 */
	fun showAppTour(b:Boolean){
		viewModelScope.launch {
			preferenceProvider.setAppTourComplete(!b)
		}
	}

	/**
	 * Applies the same inversion to the smart and path session tours together.
	 */
	fun showSessionTours(b:Boolean) {
		viewModelScope.launch {
			preferenceProvider.setSmartSessionTourComplete(!b)
			preferenceProvider.setPathSessionTourComplete(!b)
		}
	}

    val onboardingComplete = preferenceProvider.onboardingComplete

	val appTourComplete = preferenceProvider.appTourComplete
	val smartSessionTourComplete = preferenceProvider.smartSessionTourComplete
	val pathSessionTourComplete = preferenceProvider.pathSessionTourComplete

	fun syncNow() {
		viewModelScope.launch {
			syncRepo.mainSync()
		}
	}

	fun rerunMapPlacer() {
		// Raised synchronously before the coroutine starts, so observers see it at once.
		_runningMapPlacer.value = true
		viewModelScope.launch {
			withContext(Dispatchers.IO) {
				// Anchors and outlines of continents and pathways, and item relationship anchors,
				// are cleared before RebuildMapService runs, so the rebuild starts with no stored
				// placements.
				contentDatabase.continentDao().clearAllAnchorsAndOutlines()
				contentDatabase.pathwayDao().clearAllAnchorsAndOutlines()
				contentDatabase.itemRelationshipDao().clearAllAnchors()
				RebuildMapService(contentDatabase, analytics).rebuild()
				// MutableStateFlow allows its value to be set from the IO thread here.
				_runningMapPlacer.value = false
			}
		}
	}
	
	// reports why no practice reminder would be shown; if nothing blocks it,
	// runs the reminder worker directly
	fun triggerPracticeReminder(context: Context, ignoreStampCheck: Boolean = false) {
		viewModelScope.launch {
			_practiceReminderTestResult.value = null
			withContext(Dispatchers.IO) {
				val manager =
					context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
				val intent =
					Intent(context, AlarmTriggeredReceiver::class.java)
				// With FLAG_NO_CREATE, getBroadcast returns null instead of creating one when no
				// matching PendingIntent with this request code exists, which is how the check
				// below detects that no alarm is registered.
				val pendingIntent = PendingIntent.getBroadcast(
					context,
					EnsurePracticeReminderWorker.REQUEST_CODE,
					intent,
					PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
				)
				
				val account = accountRepo.getAccount()
				
				// Checks run in order and the first match wins: a disabled user setting beats an
				// existing stamp, which beats system-disabled notifications, which beats a missing
				// alarm. A null account skips the first check.
				_practiceReminderTestResult.value = when {
					account != null && !account.practiceReminderNotification -> {
						PracticeReminderTestResult.USER_DISABLED
					}
					// When ignoreStampCheck is true, hasStamp is never called.
					!ignoreStampCheck && accountRepo.hasStamp() -> {
						PracticeReminderTestResult.NO_REMINDER_NECESSARY
					}
					!manager.areNotificationsEnabled() -> {
						PracticeReminderTestResult.NOTIFICATIONS_DISABLED
					}
					pendingIntent == null -> {
						PracticeReminderTestResult.NO_ALARM_REGISTERED
					}
					else -> {
						val workRequest = OneTimeWorkRequestBuilder<PracticeReminderWorker>()
						val data = Data.Builder()
						// Passes ignoreStampCheck to PracticeReminderWorker as input data under
						// the key isc.
						data.put("isc", ignoreStampCheck)
						workManager.enqueue(workRequest.setInputData(data.build()).build())
						// SUCCESS means only that the work was enqueued, not that a notification
						// was shown.
						PracticeReminderTestResult.SUCCESS
					}
				}
				
			}
		}
	}
}
