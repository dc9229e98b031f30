/*
 * Plain value describing one item of a match-pairs review by pair index, text, side and selection
 * state.
 */
package xyz.calvevan.ui.reviews.matchPairs

data class Single(
    val pairIndex: Int,
    val text: String,
    val side: Side,
    val selectedState: SelectedState = SelectedState.DEFAULT,
)
