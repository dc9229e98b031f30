/*
 * Runs a pre-test or post-test for one path. On creation it loads the test for the path id from
 * saved state and builds a list of items: a start item, one review card per review, then a result
 * item. It publishes that list with a score ceiling. The pager reports page changes through
 * currentPositionChanged, and each answered card feeds scoreAnswer, which adds to a running score.
 * When the last review card is answered, the score is divided by the ceiling and stored as a
 * pre-test or post-test result, and a metrics call follows.
 */
package xyz.calvevan.ui.prepost

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.engine.session.PostTestResultItem
import xyz.calvevan.engine.session.PrePostTestStartItem
import xyz.calvevan.engine.session.PreTestResultItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.model.PrePostTest
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.ui.learn.v3.SessionState
import xyz.calvevan.util.parse

class PrePostTestViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val prePostTestRepository: PrePostTestRepository,
    private val metricsRepository: MetricsRepository,
    val pathRepository: PathRepository,
) : ViewModel() {

  /**
   * Null when the "pathId" argument is absent or cannot be parsed as a UUID.
   */
  val pathId: UUID? =
    savedStateHandle.get<String>("pathId")?.let { runCatching { UUID.fromString(it) }.getOrNull() }

  private val _prePostTest: MutableStateFlow<PrePostTest?> = MutableStateFlow(null)
  val prePostTest: StateFlow<PrePostTest?> = _prePostTest

  /**
   * Holds no items and position -1 until init fills the list and sets the position to 0.
   */
  private val _sessionState =
    MutableStateFlow(
      SessionState(
        showPlayer = false,
        items = emptyList(),
        currentPosition = -1,
        maxPosition = -1,
      ),
    )

  val sessionState: StateFlow<SessionState> = _sessionState

  fun currentPositionChanged(page: Int) {
    // maxPosition only grows: going back from page 5 to page 3 leaves it at 5.
    _sessionState.value =
      sessionState.value.copy(
        currentPosition = page,
        maxPosition = page.coerceAtLeast(sessionState.value.maxPosition),
      )
  }

  fun scoreAnswer(type: ReviewType, review: SessionReview, correctCount: Int, incorrectCount: Int) {
    viewModelScope.launch {
      when (type) {
        ReviewType.MULTIPLE_CHOICE -> {
          score += correctCount
          // Each wrong choice costs 1 divided by the number of wrong options. With 3 wrong
          // options, 1 right and 1 wrong score 1 - 1/3 ≈ 0.67.
          score -= incorrectCount / (review.multiChoiceIncorrect!!.size.toFloat())
        }

        ReviewType.MATCH_PAIRS -> {
          score += correctCount
          // Each wrong match costs 1/(pairs - 1). With 4 pairs, 2 right and 1 wrong score 2 - 1/3
          // ≈ 1.67. A card with one pair costs a whole point per wrong match.
          score -= incorrectCount / (review.matchPairsPairs!!.size - 1).coerceAtLeast(1).toFloat()
        }

        ReviewType.BINARY_CHOICE -> {
          score += correctCount
          score -= incorrectCount
        }

        else -> {}
      }
      val reviewIndex = sessionState.value.items.indexOfFirst {
        it is ReviewCardItem && it.reviewData.id == review.id
      }
      // The test is completed only when the last review card (just before the result item) is answered
      if (reviewIndex != sessionState.value.items.lastIndex - 1) return@launch
      // Example: a score of 3.5 with maxScore 5 gives 0.7. coerceAtLeast keeps the divisor at 1
      // when no card carries points.
      val normalizedScore = score / (maxScore.coerceAtLeast(1).toFloat())
      when (prePostTest.value!!.type) {
        PrePostTestType.PRE -> {
          prePostTestRepository.completePreTest(pathId!!, normalizedScore)
        }

        PrePostTestType.POST -> {
          prePostTestRepository.completePostTest(pathId!!, normalizedScore)
          // Reloads the test after completion so prePostTest reflects what the repository now
          // holds.
          _prePostTest.value = prePostTestRepository.getTest(pathId)
        }

        else -> {} //noop
      }
      metricsRepository.prePostTestScore(pathId!!)
    }
  }

  /**
   * Both values are changed only inside viewModelScope coroutines, which run on the main
   * dispatcher, so the updates happen one at a time.
   */
  private var score = 0f
  private var maxScore = 0

  init {
    viewModelScope.launch {
      val test = prePostTestRepository.getTest(pathId!!) ?: return@launch
      val startItem = PrePostTestStartItem(path = test.path, type = test.type)
      val endItem = when (test.type) {
        PrePostTestType.PRE -> {
          PreTestResultItem(path = test.path)
        }

        PrePostTestType.POST -> PostTestResultItem(path = test.path)
      }
      val reviews = test.reviews.map {
        ReviewCardItem(
          reviewData = it,
          renderType = it.computeRenderType(),
          groupLabel = test.path.shortTitle,
          color = Color.parse(test.path.baseColor),
          reviewHint = null,
          pathAttachment = null,
        )
      }
      val items = listOf(startItem) + reviews + listOf(endItem)
      _sessionState.value = sessionState.value.copy(items = items, currentPosition = 0)
      // The ceiling is one point per multiple-choice or binary-choice card and one point per pair
      // for match-pairs cards. Two choice cards and a 4-pair card give 6.
      maxScore = reviews.sumOf {
        when (it.renderType) {
          ReviewType.MULTIPLE_CHOICE, ReviewType.BINARY_CHOICE -> 1
          ReviewType.MATCH_PAIRS -> it.reviewData.matchPairsPairs!!.size
          else -> 0
        }
      }
      // Published last, after the items and maxScore are already set.
      _prePostTest.value = test
    }
  }
}
