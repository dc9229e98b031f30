/*
 * Sorts session reviews by ascending repetitionInterval, so shorter intervals come first.
 */
package xyz.calvevan.engine

import xyz.calvevan.repo.model.SessionReview

class SmartSessionReviewComparator : Comparator<SessionReview> {
    override fun compare(a: SessionReview, b: SessionReview): Int {
        return  compareValues(a.repetitionInterval, b.repetitionInterval)
    }

}
