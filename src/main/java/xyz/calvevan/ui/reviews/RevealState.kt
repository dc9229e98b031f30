/*
 * Whether the card's hidden content is shown: HIDDEN or REVEALED.
 */
package xyz.calvevan.ui.reviews

enum class RevealState {
    HIDDEN,
    REVEALED
}
