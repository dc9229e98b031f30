/*
 * Caches the retention-experiment flag and whether any multi-review was answered incorrectly, then
 * compares today's latest unfinished session with the requested path and content type to ask,
 * resume or create.
 */
package xyz.calvevan.app.ui.session

import java.time.LocalDate
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

suspend fun LearningSessionViewModel.loadInitialSession() {
    _exp31 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.REVIEWS_BEFORE_SESSION)
    _gotSomethingWrong = contentDatabase.multiReviewDao().getTotalIncorrectCount() > 0
    val latestUnfinished = accountDatabase.session().getLatestUnfinished(LocalDate.now(clock))
    // Without a path, ask if the content type differs or the origin isn't SMART; with a path, ask
    // if it's SMART or another path.
    if (latestUnfinished != null && pathId == null && latestUnfinished.contentType != contentType) {
        _state.value = State.ASK_TO_CONTINUE
    } else if (latestUnfinished != null && pathId == null && latestUnfinished.origin != SessionOrigin.SMART) {
        _state.value = State.ASK_TO_CONTINUE
    } else if (latestUnfinished != null && pathId != null && latestUnfinished.origin == SessionOrigin.SMART) {
        _state.value = State.ASK_TO_CONTINUE
    } else if (latestUnfinished != null && pathId != null && latestUnfinished.pathId != pathId) {
        _state.value = State.ASK_TO_CONTINUE
    } else if (latestUnfinished != null) {
        loadSession()
    } else {
        createSession()
        loadSession()
    }
}
