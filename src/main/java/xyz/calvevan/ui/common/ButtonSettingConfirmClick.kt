/*
 * Handles a settings button click: when confirm is true it only raises showConfirm and never
 * resets it; otherwise it runs the confirmed action at once.
 */
package xyz.calvevan.ui.common

import androidx.compose.runtime.MutableState

internal class ButtonSettingConfirmClick(
    private val confirm: Boolean,
    private val showConfirm: MutableState<Boolean>,
    private val onButtonConfirmedClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (confirm) showConfirm.value = true else onButtonConfirmedClick()
    }
}
