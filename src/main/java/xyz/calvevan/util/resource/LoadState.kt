/*
 * The three states a LoadResult can carry.
 */
package xyz.calvevan.util.resource

enum class LoadState {
    LOADING,
    FAILED,
    SUCCESS,
}
