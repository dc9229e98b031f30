/*
 * Decides what ending a handle edit does, based on the view model's NewHandleState: cancel it,
 * claim the handle at once, or raise a confirmation dialog. The dialog flag lives here, so callers
 * must call hideConfirmDialog once the dialog closes.
 */
package xyz.calvevan.components.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class EditHandleState(val viewModel: EditHandleViewModel) {
  private val _showConfirmHandleDialog = MutableStateFlow(false)
  val showConfirmHandleDialog: StateFlow<Boolean> = _showConfirmHandleDialog

  val editing: Flow<Boolean> = viewModel.newHandle.map { newHandle ->
    newHandle != null
  }

  fun stopEditing() {
    val currentNewHandle = viewModel.newHandle.value

    when {
      currentNewHandle == null || (currentNewHandle.previousHandle == null && currentNewHandle.handle == null) -> {
        viewModel.stopEditHandle()
      }
      // With no earlier handle there is nothing to replace, so an available handle is claimed
      // without asking.
      currentNewHandle.previousHandle == null && currentNewHandle.available == true -> {
        viewModel.useHandleAsync()
      }
      // Unchecked (null) or rejected handles are discarded.
      currentNewHandle.available != true -> {
        viewModel.stopEditHandle()
      }
      currentNewHandle.previousHandle == currentNewHandle.handle -> {
        viewModel.stopEditHandle()
      }
      else -> {
        // Reached only when an existing handle would be replaced by a different, available one.
        _showConfirmHandleDialog.value = true
      }
    }
  }

  fun hideConfirmDialog() {
    _showConfirmHandleDialog.value = false
  }
}
