/*
 * Orders reviews by a single id: a PathAttachedReview sorts by its path id, and any other review
 * sorts by its data id.
 */
package xyz.calvevan.engine

import xyz.calvevan.repo.model.BaseReview
import xyz.calvevan.repo.model.PathAttachedReview

class BaseReviewPathComparator : Comparator<BaseReview> {
    override fun compare(a: BaseReview, b: BaseReview): Int {
        // Both chosen ids must be comparable with each other, since compareValues calls compareTo
        // on them.
        val prioA: Comparable<*> = (if (a is PathAttachedReview) a.path.id else a.data.id) as Comparable<*>
        val prioB: Comparable<*> = (if (b is PathAttachedReview) b.path.id else b.data.id) as Comparable<*>
        return compareValues(prioA, prioB)
    }

}
