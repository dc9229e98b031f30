/*
 * Draws the customization header with a back icon and passes the negated saving flag as its third
 * argument. A back tap leaves at once only when there are no changes and no new handle. Otherwise
 * it sets a shared flag to show the unsaved-changes modal.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.compose_components.R

internal class ProfileCustomizationHeaderItem(
    private val saving: State<Boolean>,
    private val hasChanges: State<Boolean>,
    private val newHandle: State<NewHandleState?>,
    private val back: () -> Unit,
    private val showUnsavedChangesModal: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeaderWithBackIcon(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.avatar_customization_title),
            !saving.value,
            onBackClick = {
                // Leave directly only when nothing is unsaved, otherwise ask first
                if (!hasChanges.value && newHandle.value == null) {
                    // Both conditions are read at tap time, not at composition, so the latest
                    // values decide.
                    back()
                } else {
                    // This branch does not call back, so leaving depends on whatever handles the
                    // modal flag.
                    showUnsavedChangesModal.value = true
                }
            },
        )
    }
}
