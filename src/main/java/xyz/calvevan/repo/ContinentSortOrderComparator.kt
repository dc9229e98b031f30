/*
 * Orders continents ascending by sortOrder; compareValues puts nulls first if that field is
 * nullable.
 */
package xyz.calvevan.repo

import xyz.calvevan.repo.model.ContinentEntity

class ContinentSortOrderComparator<T: ContinentEntity> : Comparator<ContinentEntity> {
    override fun compare(a: ContinentEntity, b: ContinentEntity): Int {
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
