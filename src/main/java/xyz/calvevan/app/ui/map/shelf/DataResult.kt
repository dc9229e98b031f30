/*
 * Loading and Error are typed with Nothing, so the covariant out parameter lets one shared value
 * stand for any DataResult<T>.
 */
package xyz.calvevan.app.ui.map.shelf

/**
 * The state of a piece of work whose result a screen shows: under way, done with its data, or
 * failed.
 */
sealed interface DataResult<out T> {
    data object Loading : DataResult<Nothing>

    data class Success<T>(val data: T) : DataResult<T>

    data class Error(val error: Throwable) : DataResult<Nothing>
}
