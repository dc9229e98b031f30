/*
 * The three stages a load result reports: loading, failed, or succeeded.
 */
package xyz.calvevan.compose.ui.util

enum class LoadState {
    LOADING,
    FAILED,
    SUCCESS
}
