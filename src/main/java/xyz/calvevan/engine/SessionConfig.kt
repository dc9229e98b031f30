/*
 * Fixed session-limit presets; each object passes the seven values in constructor-parameter order.
 */
package xyz.calvevan.engine

sealed class SessionConfig(
    val newSectionTarget: Int,
    val newSectionMax: Int,
    val reviewsTarget: Int,
    val reviewsMax: Int,
    val preferredSameSectionsPerPath: Int,
    val sessionsBeforeReviews: Int,
    val newCombinationQuestionsMax: Int
) {
    object StandardSession: SessionConfig(4, 8, 24, 96, 2, 2, 2)
    /**
     * Halves StandardSession's new and review limits, sets sessionsBeforeReviews to one and allows
     * no new combination questions.
     */
    object FirstSession: SessionConfig(2, 4, 12, 48, 2, 1, 0)
    object ReviewSession: SessionConfig(0, 0, 24, 96, 2, 2, 2)
    /**
     * StandardSession values, with newSectionMax raised to Integer.MAX_VALUE.
     */
    object UnlimitedStandardSession: SessionConfig(4, Integer.MAX_VALUE, 24, 96, 2, 2, 2)
}
