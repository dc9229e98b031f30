/*
 * Pairs a LoadState with a payload that defaults to null.
 */
package xyz.calvevan.util.resource

data class LoadResult<T>(
    val state: LoadState,
    val payload: T? = null,
)
