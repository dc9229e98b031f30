/*
 * Implements Compose's TextToolbar by starting a floating ActionMode on the given view, driven by
 * one shared ActionModeCallback. Each showMenu call refreshes that callback's rect and its copy
 * and select-all lambdas. Paste and cut requests are accepted but not passed on, so those items
 * never appear.
 */
package xyz.calvevan.components.textToolbar

import android.view.ActionMode
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

class ContentTextToolbar(
    private val view: View,
    translate: () -> Unit
) : TextToolbar {

    private var actionMode: ActionMode? = null
    /**
     * The destroy hook clears actionMode, so the next showMenu starts a fresh mode instead of
     * invalidating one that has ended.
     */
    private val textActionModeCallback = ActionModeCallback(translate, { actionMode = null })
    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        textActionModeCallback.rect = rect
        textActionModeCallback.onCopyRequested = onCopyRequested
        textActionModeCallback.onSelectAllRequested = onSelectAllRequested
        if (actionMode == null) {
            status = TextToolbarStatus.Shown
            actionMode = view.startActionMode(
                FloatingTextActionModeCallback(textActionModeCallback),
                ActionMode.TYPE_FLOATING
            )
        } else {
            // Invalidating a mode that is already shown makes it run prepare again and pick up the
            // new lambdas.
            actionMode?.invalidate()
        }
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }
}
