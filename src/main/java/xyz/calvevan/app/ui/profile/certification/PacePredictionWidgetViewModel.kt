/*
 * Loads a certification's cached definition once, on the IO dispatcher, when the view model is
 * created. It works out the current milestone from the days elapsed since the certification start,
 * then publishes that milestone, its start offset and pacing targets rebased to the milestone's
 * first day through read-only state flows. Loading starts true and is set false exactly once:
 * either after every other flow is filled, or early when the definition or milestone is missing,
 * which leaves the rest null.
 */
package xyz.calvevan.app.ui.profile.certification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.data.tools.PacingInfo
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto

/**
 * The certification parameter is not stored as a property; only the init coroutine captures it.
 */
class PacePredictionWidgetViewModel @AssistedInject constructor(
  @Assisted certification: CertificationEntity,
  private val certificationUpdateService: CertificationUpdateService,
  private val localFileCache: LocalFileCache,
  private val clock: Clock
) : ViewModel() {
  private val _loading = MutableStateFlow(true)
  val loading = _loading.asStateFlow()

  private val _startDate = MutableStateFlow<LocalDate?>(null)
  val startDate = _startDate.asStateFlow()

  private val _definition = MutableStateFlow<CertificationDefinitionDto?>(null)
  val definition = _definition.asStateFlow()

  private val _daysSinceStart = MutableStateFlow<Int?>(null)
  val daysSinceStart = _daysSinceStart.asStateFlow()

  private val _daysFromStartToMilestone = MutableStateFlow<Int?>(null)
  val daysFromStartToMilestone = _daysFromStartToMilestone.asStateFlow()

  private val _currentMilestone = MutableStateFlow<CertificationMilestoneDefinitionDto?>(null)
  val currentMilestone = _currentMilestone.asStateFlow()

  private val _pacingTargets = MutableStateFlow<List<PacingInfo>?>(null)
  val pacingTargets = _pacingTargets.asStateFlow()

  init {
    Log.i("PacePredictionWidgetViewModel", "Creating PacePredictionWidgetViewModel")
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        val cached = localFileCache.getAs(
          CertificationDefinitionDtoFileCacheKey(teamId = certification.teamId, certificationId = certification.id),
          CertificationDefinitionDto::class.java
        )
        // The injected clock decides what "today" is for both the elapsed-day count and the
        // fallback start date.
        val today = LocalDate.now(clock)
        // If there is fixed start date, use that; if enrolledAt, use that; if neither, use today
        val startDate = certification.fixedStartDate ?: certification.enrolledAt?.atZone(
          ZoneId.systemDefault()
        )?.toLocalDate() ?: LocalDate.now(clock)
        // This is negative when the start date is in the future. For example, a start of March 1
        // and today March 11 gives 10.
        val startDiffInDays = ChronoUnit.DAYS.between(startDate, today)
        val currentMilestone = cached?.let { CertificationUpdateService.getCurrentMilestone(cached, startDiffInDays.toInt()) }

        // On this early exit every flow except loading stays null, so observers must handle null
        // data once loading is false.
        if (cached == null || currentMilestone == null) {
          _loading.value = false
          return@withContext
        }
        val offsetToMilestoneStart = CertificationUpdateService.getMilestoneStartRelativeToCertificationStart(cached, currentMilestone)
        // This is the end date of the current milestone. For example, a start of March 1, an
        // offset of 30 and a total duration of 14 gives April 14.
        val toDate = startDate.plusDays(offsetToMilestoneStart.toLong() + currentMilestone.suggestedDurationTotalInDays)
        val pacingAbsolute = certificationUpdateService.getPacing(date = toDate, certification = certification)
        // remap pacing to current section
        val pacing = pacingAbsolute.filter { it.day >= offsetToMilestoneStart }.map { it.copy(day = it.day - offsetToMilestoneStart) }

        _daysFromStartToMilestone.value = offsetToMilestoneStart
        _definition.value = cached
        _daysSinceStart.value = startDiffInDays.toInt()
        _currentMilestone.value = currentMilestone
        _startDate.value = startDate
        _pacingTargets.value = pacing
        // Loading is cleared last so that observers reacting to it already see every other value
        // set.
        _loading.value = false
      }
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(certification: CertificationEntity): PacePredictionWidgetViewModel
  }
}
