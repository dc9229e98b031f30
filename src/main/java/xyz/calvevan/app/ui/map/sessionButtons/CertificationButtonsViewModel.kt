/*
 * Exposes two database flows for the certification buttons. Enrolled certifications pass straight
 * through. The latest activities are filtered so that none dated after today, by the injected
 * clock, is emitted.
 */
package xyz.calvevan.app.ui.map.sessionButtons

import androidx.lifecycle.ViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.entity.account.CertificationEntity

class CertificationButtonsViewModel @Inject constructor(
  private val accountDatabase: AccountDatabase,
  clock: Clock
) : ViewModel() {
  // Only activities dated today or earlier are shown.
  val certificationActivities: Flow<List<CertificationActivityEntity>> =
    accountDatabase.certification().observeLatestActivities().map { activities ->
      activities.filter {
        // Today is recomputed on each database emission, so a future-dated row stays hidden until
        // the flow emits again after that date.
        !LocalDate.now(clock).isBefore(it.localDate)
      }
    }
  val enrolledCertifications: Flow<List<CertificationEntity>> = accountDatabase.certification().observeEnrolled()
}
