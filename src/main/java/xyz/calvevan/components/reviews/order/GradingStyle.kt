/*
 * Grading mode for placed items; renderers only tell NONE apart from the rest.
 */
package xyz.calvevan.components.reviews.order

enum class GradingStyle {
    NONE,
    FULL,
    BORDER,
}
