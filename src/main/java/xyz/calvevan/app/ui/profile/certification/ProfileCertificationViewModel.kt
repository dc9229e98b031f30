/*
 * Exposes the account database's certification queries as flows for the profile screen. Enrolled
 * certifications and the unenrolled count are created once per view model, while each
 * activity-count call builds a new flow for one certification.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.lifecycle.ViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase

class ProfileCertificationViewModel @Inject constructor(private val accountDatabase: AccountDatabase) : ViewModel() {
  val enrolledCertifications = accountDatabase.certification().observeEnrolled()
  val unenrolledCount = accountDatabase.certification().observeCountUnenrolled()

  fun observeActivityCount(certificationId: UUID): Flow<Int> {
    return accountDatabase.certification().observerCertificationActivityCount(certificationId)
  }
}
