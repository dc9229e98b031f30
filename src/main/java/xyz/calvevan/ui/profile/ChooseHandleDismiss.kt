/*
 * Function object that hides its view by setting the shared visibility state to false.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.MutableState

class ChooseHandleDismiss(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { visible.value = false }
}
