/*
 * Two-state flag for whether content is hidden or revealed.
 */
package xyz.calvevan.components.reviews

enum class RevealState {
    HIDDEN,
    REVEALED
}
