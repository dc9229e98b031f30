/*
 * Chooses a featured learner, that learner's pathway, and a background and body avatar part, all
 * indexed by one count of days since sign-up, so each pick advances one entry per calendar day and
 * wraps around its list. The init block does all the work once on Dispatchers.IO: it reads the
 * account, then the pathway, then the avatar parts, and publishes each result to its own
 * StateFlow. Every flow starts null and stays null when there is no account or no matching data,
 * so observers must treat null as not loaded or unavailable.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

/**
 * Loads the rotating featured learner, picked deterministically from
 * [FeaturedLearners.learners] using the number of calendar days between the user's sign-up
 * date and today.
 */
class FeaturedLearnerViewModel @Inject constructor(
    accountDatabase: AccountDatabase,
    contentDatabase: ContentDatabase,
    clock: Clock,
) : ViewModel() {

    private val _learner = MutableStateFlow<FeaturedLearnerData?>(null)
    val learner: StateFlow<FeaturedLearnerData?> = _learner.asStateFlow()

    private val _learnerPath = MutableStateFlow<PathwayEntity?>(null)
    val learnerPath: StateFlow<PathwayEntity?> = _learnerPath.asStateFlow()

    // Avatar derived from the same days-since-signup count as the learner selection,
    // picked from the color and body part lists.
    private val _background = MutableStateFlow<AvatarProfilePartDto?>(null)
    val background: StateFlow<AvatarProfilePartDto?> = _background.asStateFlow()

    private val _avatar = MutableStateFlow<AvatarProfilePartDto?>(null)
    val avatar: StateFlow<AvatarProfilePartDto?> = _avatar.asStateFlow()

    /**
     * The loading order matters because the pathway lookup needs the learner that was chosen just
     * before it.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Without a stored account there is no day count, so every flow is left null.
                val joined = accountDatabase.accountDao().getAccount()?.joined ?: return@withContext
                // The join instant is converted to a local date so the result counts whole
                // calendar days, not 24-hour spans.
                val days = ChronoUnit.DAYS.between(joined.atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now(clock))
                // With 10 days and 4 learners, 10 % 4 picks index 2.
                _learner.value = FeaturedLearners.learners[(days.toInt() % FeaturedLearners.learners.size)]

                // The learner's userId is used as the key for the pathway lookup.
                val pathId = _learner.value?.userId
                if (pathId != null) {
                    _learnerPath.value = contentDatabase.pathwayDao().get(pathId)
                }

                val parts = accountDatabase.avatarPartDao().getAll()
                // Sorting by id fixes the order, so the same day count always selects the same
                // part; for example, 10 days and 3 colors gives index 1.
                val background = parts.filter { it.type == AvatarPartType.COLOR }.sortedBy { it.id }
                if (background.isNotEmpty()) {
                    val part = background[days.toInt() % background.size]
                    _background.value = AvatarProfilePartDto(part.packId, part.id)
                }
                val avatar = parts.filter { it.type == AvatarPartType.BODY && it.requiresPathwayRecordCompletion != null }.sortedBy { it.id }
                if (avatar.isNotEmpty()) {
                    val part = avatar[days.toInt() % avatar.size]
                    _avatar.value = AvatarProfilePartDto(part.packId, part.id)
                }
            }
        }
    }
}
