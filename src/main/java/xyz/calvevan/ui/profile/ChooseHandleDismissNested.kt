/*
 * Function object that dismisses by setting the given visibility state to false when invoked.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.MutableState

class ChooseHandleDismissNested(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { visible.value = false }
}
