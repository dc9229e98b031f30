/*
 * Runs a match-pairs board. The two sides of each pair go into separately shuffled left and right
 * lists, linked only by a shared pairIndex. Every tap goes through select, which rebuilds both
 * lists with new item states and then derives the overall result and two counters from them. The
 * UI can only read the StateFlows; select is the only place that writes them.
 */
package xyz.calvevan.ui.reviews.matchPairs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.dto.MatchPairDto
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class MatchPairState(initial: List<MatchPairDto>) {
  /**
   * Each item's pairIndex is its position in the initial list, so a pair's left and right items
   * share it even after each list is shuffled on its own.
   */
  private val _left =
      MutableStateFlow(
          initial.mapIndexed { index, dto -> Single(index, dto.left, Side.LEFT) }.shuffled())
  val left: StateFlow<List<Single>> = _left

  private val _right =
      MutableStateFlow(
          initial.mapIndexed { index, dto -> Single(index, dto.right, Side.RIGHT) }.shuffled())
  val right: StateFlow<List<Single>> = _right

  private val _result = MutableStateFlow(SelectedState.DEFAULT)
  val result: StateFlow<SelectedState> = _result

  private val _currentMatchCount = MutableStateFlow(0)
  val currentMatchCount: StateFlow<Int> = _currentMatchCount

  private val _currentCompletedCount = MutableStateFlow(0)
  val currentCompletedCount: StateFlow<Int> = _currentCompletedCount

  val pairCount = initial.size

  fun select(single: Single) {
    val otherCollection = if (single.side == Side.LEFT) right.value else left.value
    // The tapped item's partner on the opposite side.
    val otherSelected = otherCollection.find { it.pairIndex == single.pairIndex }
    // The first SELECTED item on either side, or null when nothing is selected.
    val currentSelectedSingle =
        (left.value + right.value).find { it.selectedState == SelectedState.SELECTED }
    val previouslyMatched = { single: Single ->
      if (single.selectedState == SelectedState.MATCHED) {
        single.copy(selectedState = SelectedState.MATCHED_PREVIOUSLY)
      } else single
    }

    val wrongAndMatchedPreviously = { single: Single ->
      when (single.selectedState) {
        SelectedState.MATCHED -> single.copy(selectedState = SelectedState.MATCHED_PREVIOUSLY)
        SelectedState.SELECTED -> single.copy(selectedState = SelectedState.WRONG)
        else -> single
      }
    }

    // Sets the given state on the item with the pair index, applies `other` to the rest
    val markSingle = { list: List<Single>, pairIndex: Int, state: SelectedState, other: (Single) -> Single ->
      list.map { if (it.pairIndex == pairIndex) it.copy(selectedState = state) else other(it) }
    }

    when {
      // A match: the selected item is the tapped item's partner. For example, with A selected on
      // the left, tapping its partner a on the right marks both MATCHED. Older MATCHED items drop
      // to MATCHED_PREVIOUSLY, so only the latest match stands out.
      currentSelectedSingle == otherSelected -> {
        _left.value = markSingle(left.value, single.pairIndex, SelectedState.MATCHED, previouslyMatched)
        _right.value = markSingle(right.value, single.pairIndex, SelectedState.MATCHED, previouslyMatched)
      }
      // Something is selected but it is not the partner, so the tapped item turns WRONG and any
      // SELECTED item on the right turns WRONG too.
      currentSelectedSingle != null && single.side == Side.LEFT -> {
        _left.value = markSingle(left.value, single.pairIndex, SelectedState.WRONG, previouslyMatched)
        _right.value = right.value.map(wrongAndMatchedPreviously)
      }
      currentSelectedSingle != null && single.side == Side.RIGHT -> {
        _right.value = markSingle(right.value, single.pairIndex, SelectedState.WRONG, previouslyMatched)
        _left.value = left.value.map(wrongAndMatchedPreviously)
      }
      // With nothing selected, tapping an item that is already matched leaves the board as it is.
      currentSelectedSingle == null &&
        (single.selectedState == SelectedState.MATCHED ||
          single.selectedState == SelectedState.MATCHED_PREVIOUSLY) -> {}
      // With nothing selected, the tapped item becomes SELECTED, even if it was WRONG.
      currentSelectedSingle == null && single.side == Side.LEFT -> {
        _left.value = markSingle(left.value, single.pairIndex, SelectedState.SELECTED, previouslyMatched)
        _right.value = right.value.map(previouslyMatched)
      }
      currentSelectedSingle == null && single.side == Side.RIGHT -> {
        _right.value = markSingle(right.value, single.pairIndex, SelectedState.SELECTED, previouslyMatched)
        _left.value = left.value.map(previouslyMatched)
      }
    }

    val all = (left.value + right.value)
    // Order matters. A fully matched board comes first, then any WRONG item, then any SELECTED
    // one. A WRONG item keeps the result WRONG until it is tapped again.
    _result.value = when {
      all.all {
        it.selectedState == SelectedState.MATCHED ||
          it.selectedState == SelectedState.MATCHED_PREVIOUSLY
      } -> SelectedState.MATCHED
      all.any { it.selectedState == SelectedState.WRONG } -> SelectedState.WRONG
      all.any { it.selectedState == SelectedState.SELECTED } -> SelectedState.SELECTED
      else -> SelectedState.DEFAULT
    }

    val countMatches = { all: List<Single> ->
      all.count {
        it.selectedState == SelectedState.MATCHED ||
          it.selectedState == SelectedState.MATCHED_PREVIOUSLY
      }
    }
    // Only the left list is counted, because a match marks both sides; with 2 of 3 pairs matched
    // this gives 2, not 4.
    _currentMatchCount.value = countMatches(left.value)
    // Counts left items that are matched, previously matched or WRONG; WRONG items on the right do
    // not add to it.
    _currentCompletedCount.value = left.value.count {
      it.selectedState == SelectedState.MATCHED ||
        it.selectedState == SelectedState.MATCHED_PREVIOUSLY ||
        it.selectedState == SelectedState.WRONG
    }
  }
}

/**
 * Remembered without keys, so the board and both shuffles are built once, and a new dtos list is
 * ignored while this stays in composition.
 */
@Composable
fun rememberPairState(dtos: List<MatchPairDto>) = remember { MatchPairState(dtos.shuffled()) }
