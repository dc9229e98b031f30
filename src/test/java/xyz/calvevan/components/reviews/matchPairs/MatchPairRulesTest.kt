/*
 * Exercises the match-pair state holders directly, without UI. MatchPairState2 is driven with
 * onClick on Option values, graded with validate, and read back through matchedPairs. The older
 * MatchPairState is driven through select, using items taken from its left and right lists. Which
 * pair index an item carries decides whether a pair is right.
 */
package xyz.calvevan.components.reviews.matchPairs

import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.ui.reviews.matchPairs.MatchPairState
import xyz.calvevan.ui.reviews.matchPairs.SelectedState

/** Match pairs: a pair is right when its left and right items belong together. */
class MatchPairRulesTest {
    @Test
    fun matchPairsGradeEachPairByItsIndices() {
        val state = MatchPairState2(listOf(MatchPairDto("a", "1"), MatchPairDto("b", "2"), MatchPairDto("c", "3")), false)
        // Left 0 with right 0 share an index, so this pair is right.
        state.onClick(Option(0, "a", Side.LEFT)); state.onClick(Option(0, "1", Side.RIGHT))
        // Left 1 with right 2 differ, so this pair is wrong; then c is tapped with no partner.
        state.onClick(Option(1, "b", Side.LEFT)); state.onClick(Option(2, "3", Side.RIGHT))
        state.onClick(Option(2, "c", Side.LEFT))
        state.validate()
        // The graded list still holds three entries, and the unpartnered c ends INCORRECT.
        assertEquals(listOf(MatchState.CORRECT, MatchState.INCORRECT, MatchState.INCORRECT), state.matchedPairs.value.map { it.state })
        // Once graded, taps change nothing.
        state.onClick(Option(0, "a", Side.LEFT))
        // The size is still 3 after the tap.
        assertEquals(3, state.matchedPairs.value.size)
    }

    @Test
    fun matchPairsTapOnAPairedItemUndoesThePairButNotTheExample() {
        val state = MatchPairState2(listOf(MatchPairDto("a", "1"), MatchPairDto("b", "2")), true)
        // Pairs b with 2, then taps 2 again to undo that pair.
        state.onClick(Option(1, "b", Side.LEFT)); state.onClick(Option(1, "2", Side.RIGHT))
        state.onClick(Option(1, "2", Side.RIGHT))
        state.onClick(Option(0, "1", Side.RIGHT))
        state.validate()
        // Only the pair built from the constructor flag remains, graded EXAMPLE; the undone pair
        // is gone.
        assertEquals(listOf(MatchState.EXAMPLE), state.matchedPairs.value.map { it.state })
    }

    @Test
    fun olderMatchPairsTapOnAMatchedItemKeepsTheMatch() {
        val state = MatchPairState(listOf(xyz.calvevan.dto.MatchPairDto("a", "1"), xyz.calvevan.dto.MatchPairDto("b", "2")))
        // Finds the item with the given pairIndex on the chosen side and selects it.
        val tap = { right: Boolean, i: Int -> state.select((if (right) state.right else state.left).value.first { it.pairIndex == i }) }
        tap(false, 0); tap(true, 0)
        // Tapping the already matched left item leaves the match count at 1.
        tap(false, 0)
        assertEquals(1, state.currentMatchCount.value)
        tap(false, 1); tap(true, 1)
        assertEquals(SelectedState.MATCHED, state.result.value)
    }
}
