/*
 * Adapts the platform's ActionMode.Callback2 to ActionModeCallback, passing each event through and
 * returning the callback's answers to the platform unchanged.
 */
package xyz.calvevan.components.textToolbar

import android.graphics.Rect as AndroidRect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * The platform side of a floating toolbar: hands each ActionMode event to the ActionModeCallback
 * and places the toolbar over the callback's current rect.
 */
internal class FloatingTextActionModeCallback(
    private val callback: ActionModeCallback
) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onActionItemClicked(mode, item)

    /**
     * The mode is not passed on; the callback only learns that the action mode ended.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroyActionMode()
    }

    /**
     * toInt truncates toward zero, so a float rect whose left is 10.7 becomes 10. A null outRect
     * is skipped, leaving the platform's rect as it was.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: AndroidRect?) {
        val rect = callback.rect
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }
}
