/*
 * A shared no-op callback usable wherever a map action needs nothing done.
 */
package xyz.calvevan.compose.ui.hexMap

internal object MapViewEmptyAction : () -> Unit {
    override fun invoke() {}
}
