package xyz.calvevan.data.tools

/**
 * Chronological order (ascending) of the day number of [PacingInfo].
 */
class PacingForRecordDayComparator<T> : Comparator<PacingInfo> {
    /**
     * Same ordering as PacingDayComparator; the type parameter is unused by the comparison.
     */
    override fun compare(o1: PacingInfo, o2: PacingInfo): Int = compareValues(o1.day, o2.day)
}
