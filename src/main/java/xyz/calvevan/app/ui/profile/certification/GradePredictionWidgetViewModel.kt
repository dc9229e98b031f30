/*
 * Loads a cached certification definition once, off the main thread, and exposes values derived
 * from it as read-only state flows for a grade prediction widget. The certification comes per
 * instance through the assisted factory, while the database, file cache and clock are injected. On
 * creation a coroutine reads the definition, settles a start date, counts whole days to today,
 * asks CertificationUpdateService for the current milestone and its start offset, and publishes
 * them. If no definition is cached, every derived flow stays null and only loading changes.
 */
package xyz.calvevan.app.ui.profile.certification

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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto

class GradePredictionWidgetViewModel @AssistedInject constructor(
    @Assisted private val certification: CertificationEntity,
    private val accountDatabase: AccountDatabase,
    private val localFileCache: LocalFileCache,
    val clock: Clock
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(certification: CertificationEntity): GradePredictionWidgetViewModel
    }

    /**
     * Streams straight from the database and is not gated by loading or the definition read.
     */
    val activities = accountDatabase.certification().observeCertificationActivities(certification.id)

    private val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()

    private val _startDate = MutableStateFlow<LocalDate?>(null)
    val startDate = _startDate.asStateFlow()

    private val _definition = MutableStateFlow<CertificationDefinitionDto?>(null)
    val definition = _definition.asStateFlow()
    private val _daysSinceStart = MutableStateFlow<Int?>(null)
    val daysSinceStart = _daysSinceStart.asStateFlow()
    /**
     * Holds the milestone's start offset from the service, and stays null when no milestone
     * matches today's day count.
     */
    private val _daysFromStartToMilestone = MutableStateFlow<Int?>(null)
    val daysFromStartToMilestone = _daysFromStartToMilestone.asStateFlow()

    private val _currentMilestone = MutableStateFlow<CertificationMilestoneDefinitionDto?>(null)
    val currentMilestone = _currentMilestone.asStateFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val dto = localFileCache.getAs(
                    CertificationDefinitionDtoFileCacheKey(
                        teamId = certification.teamId,
                        certificationId = certification.id
                    ),
                    CertificationDefinitionDto::class.java
                )
                val now = LocalDate.now(clock)
                // A fixed start date wins, then the enrollment instant taken as a date in the
                // device zone, then today, which makes daysSince 0.
                val contextStart = certification.fixedStartDate
                    ?: certification.enrolledAt?.atZone(ZoneId.systemDefault())?.toLocalDate()
                    ?: LocalDate.now(clock)
                // Counts whole days, so a start 10 days ago gives 10, and a fixed start 3 days
                // ahead gives -3, which is still passed on as the day count.
                val daysSince = ChronoUnit.DAYS.between(contextStart, now)
                if (dto != null) {
                    val currentMilestone =
                        CertificationUpdateService.getCurrentMilestone(dto, daysSince.toInt())
                    val currentMilestoneStart = currentMilestone?.let {
                        CertificationUpdateService.getMilestoneStartRelativeToCertificationStart(
                            dto,
                            it
                        )
                    }
                    // All values are published before loading turns false, so a collector that
                    // sees loading end can read them filled in.
                    _daysFromStartToMilestone.value = currentMilestoneStart
                    _definition.value = dto
                    _daysSinceStart.value = daysSince.toInt()
                    _currentMilestone.value = currentMilestone
                    _startDate.value = contextStart
                }
                // Runs whether or not a definition was found, so the widget stops waiting either
                // way.
                _loading.value = false
            }
        }
    }
}
