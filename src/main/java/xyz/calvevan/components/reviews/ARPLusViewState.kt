/*
 * Lists the three display modes a review view can be in.
 */
package xyz.calvevan.components.reviews

enum class ARPLusViewState {
    DEFAULT,
    SUBMITTED,
    ONE_TIME_SCREENS
}
