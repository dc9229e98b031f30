package xyz.calvevan.data.tools

/**
 * Chronological order (ascending) of the day number of [PacingInfo].
 */
class PacingDayComparator<T> : Comparator<PacingInfo> {
    /**
     * Ties on day compare equal, so a stable sort keeps their incoming order.
     */
    override fun compare(o1: PacingInfo, o2: PacingInfo): Int = compareValues(o1.day, o2.day)
}
