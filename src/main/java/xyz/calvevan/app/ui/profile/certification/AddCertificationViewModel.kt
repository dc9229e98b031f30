/*
 * Lists certifications not yet enrolled and enrolls one of them. enroll marks the chosen
 * certification as in progress, runs the repository enrollment in the view model's scope, then
 * clears that value and raises a completion flag for the UI to observe.
 */
package xyz.calvevan.app.ui.profile.certification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.repo.AccountRepo

class AddCertificationViewModel @Inject constructor(
	private val accountDatabase: AccountDatabase,
	private val accountRepo: AccountRepo,
	private val workManager: WorkManager,
) : ViewModel() {
	val unenrolled = accountDatabase.certification().observeUnEnrolled()
	private val _enrolling = MutableStateFlow<CertificationEntity?>(null)
	val enrolling = _enrolling.asStateFlow()

	/**
	 * Nothing in this class resets this to false after a successful enrollment sets it.
	 */
	private val _enrollingComplete = MutableStateFlow(false)
	val enrollingComplete = _enrollingComplete.asStateFlow()

	fun enroll(certification: CertificationEntity, priorMean: Float, priorStd: Float) {
		Log.i("AddCertificationViewModel", "Enrolling with $priorMean/$priorStd")
		// This is set before the coroutine starts, so observers see the pending certification at
		// once.
		_enrolling.value = certification
		viewModelScope.launch {
			accountRepo.enrollCertification(certification, priorMean, priorStd)
			// These lines run only if enrollCertification returns normally; if it throws,
			// enrolling keeps the certification and the completion flag stays false.
			_enrolling.value = null
			_enrollingComplete.value = true
		}
	}
}
