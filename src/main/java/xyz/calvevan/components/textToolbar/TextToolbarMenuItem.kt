/*
 * Defines the three toolbar items, where each id also serves as its menu order, so Translate sorts
 * first, then Copy, then Select All.
 */
package xyz.calvevan.components.textToolbar

import xyz.calvevan.compose_components.R

internal enum class TextToolbarMenuItem(val id: Int) {
    Translate(0),
    Copy(1),
    SelectAll(2);

    val order: Int = id

    val titleResource: Int
        get() = when (this) {
            Translate -> R.string.action_translate
            Copy -> android.R.string.copy
            SelectAll -> android.R.string.selectAll
        }
}
