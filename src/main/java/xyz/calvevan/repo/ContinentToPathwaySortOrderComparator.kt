/*
 * Orders ContinentToPathwayEntity records ascending by sortOrder; equal values compare as zero, so
 * stable sorts keep their order.
 */
package xyz.calvevan.repo

import xyz.calvevan.repo.model.ContinentToPathwayEntity

class ContinentToPathwaySortOrderComparator<T: ContinentToPathwayEntity> : Comparator<ContinentToPathwayEntity> {
    override fun compare(a: ContinentToPathwayEntity, b: ContinentToPathwayEntity): Int {
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
