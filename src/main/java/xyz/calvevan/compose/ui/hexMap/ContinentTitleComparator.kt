/*
 * Orders pairs in ascending order by their Int second component and ignores the first component.
 */
package xyz.calvevan.compose.ui.hexMap

internal class ContinentTitleComparator<T> : Comparator<Pair<*, Int>> {

    override fun compare(o1: Pair<*, Int>, o2: Pair<*, Int>): Int = compareValues(o1.second, o2.second)
}
