/*
 * Supplies a learning-stats screen with data. It uses flows of today's due review count, the last
 * seven days of activity and today's activity, taken from the two databases' DAOs. It also has
 * state flows that one coroutine in init fills once on the IO dispatcher. That coroutine finds the
 * last completed orb, then its pathway, then the next orb on that pathway. It then turns the
 * account's join date into a day count, which picks a daily fact and its pathway. Each state flow
 * keeps its starting 0 or null when a lookup it depends on returns null.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.util.extensions.atLocalMidnight

class LearningStatsViewModel
  @Inject
  constructor(
    contentDatabase: ContentDatabase,
    accountDatabase: AccountDatabase,
    contentRepo: ContentRepo,
    private val clock: Clock,
  ) : ViewModel() {
    // Read once from the injected clock at construction, so it does not change if the screen stays
    // open past midnight.
    val today: LocalDate = LocalDate.now(clock)

    // The cutoff is the local midnight of the instant at construction, fixed for the life of this
    // flow.
    val dueReviewCount: Flow<Int> =
      contentDatabase
        .multiReviewDao()
        .observeDueCount(clock.instant().atLocalMidnight())

    // The range runs from six days back through today, which is seven dates. For example, if today
    // is the 10th, the range is the 4th to the 10th.
    val last7Activities: Flow<List<ActivityDayEntity>> =
      accountDatabase
        .activity()
        .observe(LocalDate.now(clock).minusDays(6), LocalDate.now(clock))

    val todayActivity: Flow<ActivityDayEntity?> =
      accountDatabase
        .activity()
        .observe(LocalDate.now(clock))

    private val _daysSinceJoined = MutableStateFlow(0)
    val daysSinceJoined: StateFlow<Int> = _daysSinceJoined.asStateFlow()

    private val _fact = MutableStateFlow<DailyFact?>(null)
    val fact: kotlinx.coroutines.flow.StateFlow<DailyFact?> = _fact.asStateFlow()

    private val _factPath = MutableStateFlow<PathwayEntity?>(null)
    val factPath: kotlinx.coroutines.flow.StateFlow<PathwayEntity?> = _factPath.asStateFlow()

    // Last completed orb + its parent path + next suggested orb on that path.
    private val _lastPath = MutableStateFlow<PathwayEntity?>(null)
    val lastPath: StateFlow<PathwayEntity?> = _lastPath.asStateFlow()
    private val _lastOrb = MutableStateFlow<OrbEntity?>(null)
    val lastOrb: StateFlow<OrbEntity?> = _lastOrb.asStateFlow()
    private val _nextOrb = MutableStateFlow<OrbEntity?>(null)
    val nextOrb: StateFlow<OrbEntity?> = _nextOrb.asStateFlow()

    init {
      viewModelScope.launch {
        withContext(Dispatchers.IO) {
          val lastDone = contentDatabase.orbDao().getLastCompleted()
          _lastOrb.value = lastDone
          // With no completed orb, the last path and next orb stay null.
          if (lastDone != null) {
            val path = contentDatabase.pathwayDao().getPathForOrb(lastDone.contentItemId)
            _lastPath.value = path
            if (path != null) {
              // The next orb is only looked up when the path has a contentItemId.
              path.contentItemId?.let { _nextOrb.value = contentRepo.getNextOrbForPath(it) }
            }
          }
          val account = accountDatabase.accountDao().getAccount()
          if (account != null) {
            // The join instant is turned into a date in the system zone before counting whole
            // days. For example, joined on the 1st and today the 10th gives 9.
            val days = java.time.temporal.ChronoUnit.DAYS.between(
              account.joined.atZone(
                java.time.ZoneId.systemDefault(),
              ).toLocalDate(),
              LocalDate.now(clock),
            ).toInt()
            _daysSinceJoined.value = days
            // The daily fact is picked by the number of days since joining.
            _fact.value = DailyFacts.facts[days % DailyFacts.facts.size]
            // Resolve the fact's path entity.
            _factPath.value = contentDatabase.pathwayDao().get(_fact.value!!.pathId)
          }
        }
      }
    }
  }
