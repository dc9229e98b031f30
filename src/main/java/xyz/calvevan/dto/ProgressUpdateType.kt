/*
 * Tags progress updates, with each constant carrying a distinct integer value.
 */
package xyz.calvevan.dto

enum class ProgressUpdateType(val value: Int) {
    REVIEW(1),
    SECTION(2),
    RESET(3),
    PATHWAY(4),
    STREAK(5),
    FACT_REVIEW_LINK(6),
    PRE_POST_TEST(7)
}
