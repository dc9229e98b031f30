/*
 * Builds the floating text toolbar's menu and sends item clicks to the lambdas it holds.
 * onCreateActionMode adds Translate, and adds Copy and Select All only when their lambdas are set.
 * onPrepareActionMode re-syncs the menu with those lambdas, which the owner may reassign between
 * calls because they are vars. onActionItemClicked dispatches by item id and then finishes the
 * mode, and onDestroyActionMode only forwards to the optional destroy hook.
 */
package xyz.calvevan.components.textToolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class ActionModeCallback(
    val translate: () -> Unit,
    val onActionModeDestroy: (() -> Unit)? = null,
    var rect: Rect = Rect.Zero,
    var onCopyRequested: (() -> Unit)? = null,
    var onSelectAllRequested: (() -> Unit)? = null
) {
    fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // A null menu or mode throws IllegalArgumentException here instead of returning false.
        require(menu != null) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }

        // Adds "Translate"
        addMenuItem(menu, TextToolbarMenuItem.Translate)

        // Adds "Copy" if the field supports copying selected text.
        if (onCopyRequested != null) {
            addMenuItem(menu, TextToolbarMenuItem.Copy)
        }

        // Adds "Select All" if the field supports selecting all text.
        if (onSelectAllRequested != null) {
            addMenuItem(menu, TextToolbarMenuItem.SelectAll)
        }

        // Returning true tells the platform to go ahead and create the action mode.
        return true
    }

    fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // Returning false when either argument is null reports that the menu was not updated.
        if (mode != null && menu != null) {
            updateMenuItems(menu)
            return true
        }
        return false
    }

    fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // The !! throws on a null item, and an unknown id returns false without finishing the
        // mode.
        when (item!!.itemId) {
            TextToolbarMenuItem.Copy.id -> onCopyRequested?.invoke()
            TextToolbarMenuItem.SelectAll.id -> onSelectAllRequested?.invoke()
            TextToolbarMenuItem.Translate.id -> translate()
            else -> return false
        }
        // Finish the ActionMode only when a non-null one is provided.
        mode?.finish()
        return true
    }

    fun onDestroyActionMode() {
        onActionModeDestroy?.invoke()
    }

    /**
     * translate is a non-null val, so its item can only be added here and is never removed.
     */
    internal fun updateMenuItems(menu: Menu) {
        menu.addOrRemoveMenuItem(TextToolbarMenuItem.Copy, onCopyRequested)
        menu.addOrRemoveMenuItem(TextToolbarMenuItem.SelectAll, onSelectAllRequested)
        menu.addOrRemoveMenuItem(TextToolbarMenuItem.Translate, translate)
    }

    internal fun addMenuItem(menu: Menu, item: TextToolbarMenuItem) {
        menu.add(0, item.id, item.order, item.titleResource)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    private fun Menu.addOrRemoveMenuItem(
        item: TextToolbarMenuItem,
        callback: (() -> Unit)?
    ) {
        // Checking findItem first means repeated prepares never add a duplicate item or remove a
        // missing one.
        if (callback != null && findItem(item.id) == null) {
            addMenuItem(this, item)
        } else if (callback == null && findItem(item.id) != null) {
            removeItem(item.id)
        }
    }
}
