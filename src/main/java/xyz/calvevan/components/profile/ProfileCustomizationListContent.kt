/*
 * Captures the state holders, callbacks and view model needed to fill the customization list. When
 * invoked with a LazyListScope, it hands them, with that scope last, to
 * buildProfileCustomizationList. Most fields are State objects, so the builder receives the
 * holders and reads current values itself. editHandleStateValue is a plain EditHandleState,
 * onBackClick a callback, and showUnsavedChangesModal a writable flag shared with its owner.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.util.resource.LoadResult

// Lambda passed to LazyColumn { ... }
class ProfileCustomizationListContent(
    val editHandleState: State<EditHandleState?>,
    val isSaving: State<Boolean>,
    val hasChanges: State<Boolean>,
    val hasNewHandle: State<Boolean>,
    val animEntrance: State<Float>,
    val onBackClick: () -> Unit,
    val showUnsavedChangesModal: MutableState<Boolean>,
    val editHandleStateValue: EditHandleState,
    val usableBodies: State<List<AvatarPartEntity>>,
    val selectedBody: State<AvatarProfilePartDto>,
    val viewModel: ProfileCustomizationViewModel,
    val selectedColor: State<Color?>,
    val bodyImageBackgroundLoadResult: State<LoadResult<Color>?>,
    val selectedBodyAccessory: State<AvatarProfilePartDto?>,
    val hasRoyalProdigy: State<Boolean>,
    val hasVIP: State<Boolean>,
    val usableAccessories: State<List<AvatarPartEntity>>,
    val interpolatedEntranceYOffset: State<Int>,
) : (LazyListScope) -> Unit {
    /**
     * Arguments are passed positionally in the constructor's field order, so changing the order of
     * fields or of the builder's parameters requires changing both together.
     */
    override fun invoke(listScope: LazyListScope) {
        buildProfileCustomizationList(
            editHandleState,
            isSaving,
            hasChanges,
            hasNewHandle,
            animEntrance,
            onBackClick,
            showUnsavedChangesModal,
            editHandleStateValue,
            usableBodies,
            selectedBody,
            viewModel,
            selectedColor,
            bodyImageBackgroundLoadResult,
            selectedBodyAccessory,
            hasRoyalProdigy,
            hasVIP,
            usableAccessories,
            interpolatedEntranceYOffset,
            listScope,
        )
    }
}
