/*
 * Lists the three ways due reviews can be ordered.
 */
package xyz.calvevan.data.tools

enum class DueReviewSortOrder {
    YOUNGEST_FIRST,
    OLDEST_FIRST,
    RANDOM,
}
