package xyz.calvevan.data.engine

import kotlin.comparisons.compareValues
import xyz.calvevan.data.entity.account.CertificationActivityEntity

// Orders activities by how many orbs are still missing to reach their target.
internal class CertificationNextOrbComparator : Comparator<CertificationActivityEntity> {
    override fun compare(o1: CertificationActivityEntity, o2: CertificationActivityEntity): Int {
        // Remaining count goes negative once progress passes the target, so over-complete
        // activities sort first, e.g. target 5, progress 7 gives -2.
        val remaining1 = o1.orbTarget - o1.orbProgress
        val remaining2 = o2.orbTarget - o2.orbProgress
        return compareValues(remaining1, remaining2)
    }
}
