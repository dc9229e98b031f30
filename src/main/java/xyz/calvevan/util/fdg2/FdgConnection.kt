/*
 * Pairs two indexes into the graph's node list that an edge pulls together.
 */
package xyz.calvevan.util.fdg2

data class FdgConnection(val idx1: Int, val idx2: Int)
