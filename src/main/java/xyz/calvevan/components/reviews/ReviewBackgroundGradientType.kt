/*
 * Gradient modes that ReviewContainerState pairs with its top and bottom colors.
 */
package xyz.calvevan.components.reviews

enum class ReviewBackgroundGradientType {
    BOTH,
    ALL_TOP,
    ALL_BOTTOM
}
