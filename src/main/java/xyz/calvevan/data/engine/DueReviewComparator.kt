/*
 * Comparator for sorting reviews, shortest interval first; equal intervals compare as zero, so a
 * stable sort keeps their input order.
 */
package xyz.calvevan.data.engine

import kotlin.comparisons.compareValues
import xyz.calvevan.data.entity.content.MultiReviewEntity

// Orders reviews by ascending repetition interval.
internal class DueReviewComparator : Comparator<MultiReviewEntity> {
    override fun compare(o1: MultiReviewEntity, o2: MultiReviewEntity): Int {
        return compareValues(o1.repetitionInterval, o2.repetitionInterval)
    }
}
