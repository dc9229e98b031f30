/*
 * Wraps a two-argument Int function as a Comparator and forwards each comparison to it unchanged.
 */
package xyz.calvevan.ui.challenge

import java.util.Comparator

private class FunctionComparator(private val function: (Any?, Any?) -> Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return function(a, b)
    }
}
