/*
 * Invokes the zoom callback; GestureTransformHandler calls it for non-unit zoom gestures.
 */
package xyz.calvevan.compose.ui.hexMap

internal fun notifyZoom(onZoom: () -> Unit) {
    onZoom()
}
