/*
 * Keeps a match-the-pairs exercise as state flows: two shuffled option columns, the pairs the user
 * has linked, and flags for validation and the correct screen. Every tap goes through onClick,
 * which removes, completes, swaps or starts a pair, so at most one pair is ever half filled.
 * validate grades the pairs once, after which taps are ignored.
 */
package xyz.calvevan.components.reviews.matchPairs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.theme.ReviewColorTokens

/**
 * When showExample is true, initial must not be empty, because entry sampleIndex is read to build
 * the example pair and its options.
 */
class MatchPairState2(private val initial: List<MatchPairDto>, private val showExample: Boolean) {
  private var sampleIndex: Int = 0
  
  /**
   * With showExample, the list starts with one pre-linked EXAMPLE pair that uses dot 1 and the
   * first match color and joins sampleIndex on both sides.
   */
  private val _matchedPairs: MutableStateFlow<List<MatchedPair>> =
    MutableStateFlow(
      when (showExample) {
        true -> listOf(
          MatchedPair(
            dots = 1,
            color = ReviewColorTokens.MatchPairMatchColors[0],
            leftIndex = sampleIndex,
            rightIndex = sampleIndex,
            state = MatchState.EXAMPLE))
        else -> emptyList()
      })
  
  val matchedPairs: StateFlow<List<MatchedPair>>
    get() = _matchedPairs
  
  private val _leftOptions: MutableStateFlow<List<Option>> =
    MutableStateFlow(
      when (showExample) {
        // The sample option is pinned to the top of the column and filtered out of the shuffled
        // rest, so it appears only once.
        true -> listOf(Option(index = sampleIndex,
          text = initial[sampleIndex].left,
          side = Side.LEFT)
        ) + initial.mapIndexed { i, pair -> Option(index = i, text = pair.left, side = Side.LEFT) }.shuffled()
          .filter { option -> option.index != sampleIndex }
        else -> initial.mapIndexed { i, pair -> Option(index = i, text = pair.left, side = Side.LEFT) }.shuffled()
      })
  
  val leftOptions: StateFlow<List<Option>>
    get() = _leftOptions
  
  private val _rightOptions: MutableStateFlow<List<Option>> =
    MutableStateFlow(
      when (showExample) {
        true -> listOf(Option(index = sampleIndex,
          text = initial[sampleIndex].right,
          side = Side.RIGHT)
        ) + initial.mapIndexed { i, pair -> Option(index = i, text = pair.right, side = Side.RIGHT) }.shuffled()
          .filter { option -> option.index != sampleIndex }
        else -> initial.mapIndexed { i, pair -> Option(index = i, text = pair.right, side = Side.RIGHT) }.shuffled()
      })
  
  val rightOptions: StateFlow<List<Option>>
    get() = _rightOptions
  
  private val _validated: MutableStateFlow<Boolean> = MutableStateFlow(false)
  
  val validated: StateFlow<Boolean>
    get() = _validated
  
  private val _correctScreen: MutableStateFlow<Boolean> = MutableStateFlow(false)
  
  val correctScreen: StateFlow<Boolean>
    get() = _correctScreen
  
  fun validate() {
    if (!validated.value) {
      // Equal indices mean both halves of the same source pair were joined. A half pair, with one
      // index null, is graded INCORRECT.
      _matchedPairs.value = matchedPairs.value.map { pair ->
        pair.copy(
          state = when {
            pair.state == MatchState.EXAMPLE-> MatchState.EXAMPLE
            pair.leftIndex == pair.rightIndex -> MatchState.CORRECT
            else -> MatchState.INCORRECT
          })
      }
      _validated.value = true
    }
  }
  
  fun showCorrectScreen() {
    // Pairs are built only when nothing is linked yet. Each left option is joined with its own
    // right half, numbered 1, 2, 3 in the displayed left order, with the colors cycling.
    if (matchedPairs.value.isEmpty()) {
      _matchedPairs.value =
        leftOptions.value.mapIndexed { i, option ->
          MatchedPair(
            dots = i + 1,
            color = ReviewColorTokens.MatchPairMatchColors[i % ReviewColorTokens.MatchPairMatchColors.size],
            leftIndex = option.index,
            rightIndex = option.index,
            MatchState.INCORRECT)
        }
    }
    
    _correctScreen.value = true
  }
  
  fun onClick(option: Option) {
    if (!validated.value) {
      // A tap on an option already used on its side dissolves its pair. Tapping the sample option
      // leaves the EXAMPLE pair in place, so it changes nothing.
      for (matchedPair in matchedPairs.value) {
        if ((option.side == Side.LEFT && matchedPair.leftIndex == option.index) ||
          (option.side == Side.RIGHT && matchedPair.rightIndex == option.index)) {
          unselect(option)
          return
        }
      }
      // If a pair lacks this side's index, it was started from the other column, and this tap
      // completes it.
      for (matchedPair in matchedPairs.value) {
        if ((option.side != Side.LEFT || matchedPair.leftIndex != null) &&
          (option.side != Side.RIGHT || matchedPair.rightIndex != null)) continue
        addToHalfMatch(option)
        return
      }
      // If a pair holds only this side's index, it is the pending selection, and this tap replaces
      // its index. A new half pair is added only when none exists.
      for (matchedPair in matchedPairs.value) {
        if ((option.side != Side.LEFT || matchedPair.rightIndex != null) &&
          (option.side != Side.RIGHT || matchedPair.leftIndex != null)) continue
        replaceHalfMatch(option)
        return
      }
      addHalfMatch(option)
    }
  }
  
  private fun addHalfMatch(option: Option) {
    // Picks the smallest unused dot number. With dots 1 and 3 taken, it picks 2, which takes
    // palette entry 1; the palette index wraps when dots exceed its size.
    val index: Int =
      (1..initial.size).first { i -> i !in matchedPairs.value.map(MatchedPair::dots) }
    _matchedPairs.value = matchedPairs.value.plus(MatchedPair(
      dots = index,
      color = ReviewColorTokens.MatchPairMatchColors[(index - 1) % ReviewColorTokens.MatchPairMatchColors.size],
      leftIndex = when (option.side) {
        Side.LEFT -> option.index
        Side.RIGHT -> null
      },
      rightIndex = when (option.side) {
        Side.LEFT -> null
        Side.RIGHT -> option.index
      },
      state = MatchState.SELECTED))
  }
  
  private fun replaceHalfMatch(option: Option) {
    _matchedPairs.value = matchedPairs.value.map { pair ->
      when {
        // The one-half-pair rule means only a single pair can match here.
        option.side == Side.LEFT && pair.rightIndex == null -> pair.copy(leftIndex = option.index)
        option.side == Side.RIGHT && pair.leftIndex == null -> pair.copy(rightIndex = option.index)
        else -> pair
      }
    }
  }
  
  private fun addToHalfMatch(option: Option) {
    _matchedPairs.value = matchedPairs.value.map { pair ->
      when {
        // Filling the missing side turns the pending SELECTED pair into MATCHED.
        option.side == Side.LEFT && pair.leftIndex == null ->
          pair.copy(leftIndex = option.index, state = MatchState.MATCHED)
        option.side == Side.RIGHT && pair.rightIndex == null ->
          pair.copy(rightIndex = option.index, state = MatchState.MATCHED)
        else -> pair
      }
    }
  }
  
  private fun unselect(option: Option) {
    // Drops the whole pair, matched or half, so its partner in the other column becomes free
    // again.
    _matchedPairs.value = matchedPairs.value.filter { pair ->
      pair.state == MatchState.EXAMPLE|| when (option.side) {
        Side.LEFT -> pair.leftIndex != option.index
        Side.RIGHT -> pair.rightIndex != option.index
      }
    }
  }
}
