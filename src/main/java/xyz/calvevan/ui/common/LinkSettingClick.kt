/*
 * Wraps a plain callback as a click handler that forwards every call to it.
 */
package xyz.calvevan.ui.common

internal class LinkSettingClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
