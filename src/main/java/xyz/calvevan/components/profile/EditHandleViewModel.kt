/*
 * Holds the state of editing the account's handle. startEditHandle seeds a NewHandleState and
 * updateNewHandleText changes its text. checkHandle validates the text locally and then asks
 * AccountRepo to check and reserve it. useHandle confirms the handle. A null newHandle means no
 * edit is open, and checkingHandle is true while a repo call is running.
 */
package xyz.calvevan.components.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.account.HandleUnavailableReason

class EditHandleViewModel @Inject constructor(private val accountRepo: AccountRepo) : ViewModel() {
  // region checks

  private val containsSpacesRegex = Regex("(\\s+)")

  // endregion

  val account: Flow<AccountEntity?> = accountRepo.account

  private val _checkingHandle = MutableStateFlow(false)
  val checkingHandle: StateFlow<Boolean> = _checkingHandle

  private val _newHandle = MutableStateFlow<NewHandleState?>(null)
  val newHandle: StateFlow<NewHandleState?> = _newHandle

  fun checkHandle() {
    val currentNewHandleState = newHandle.value

    if (currentNewHandleState != null) {
      val newHandle = currentNewHandleState.handle

      if (newHandle != null) {
        // An unchanged handle needs no check, so its availability fields are left as they are.
        if (newHandle == currentNewHandleState.previousHandle) {
          _checkingHandle.value = false
        } else if (newHandle.length < 3) {
          _newHandle.value = currentNewHandleState.copy(
            available = false,
            unavailableReason = HandleUnavailableReason.TOO_SHORT
          )
          _checkingHandle.value = false
        } else if (newHandle.contains(containsSpacesRegex)) {
          _newHandle.value = currentNewHandleState.copy(
            available = false,
            unavailableReason = HandleUnavailableReason.CONTAINS_SPACES
          )
          _checkingHandle.value = false
        } else {
          _checkingHandle.value = true

          // The result is copied from the snapshot taken before launch, so it keeps that
          // snapshot's previousHandle and text.
          viewModelScope.launch {
            val checkAndReserveHandleResponse =
              accountRepo.checkAndReserveHandle(newHandle)

            val currentNewHandle = this@EditHandleViewModel.newHandle.value

            // Drop the result if the handle was edited while the check was running
            if (currentNewHandle?.handle == newHandle) {
              // A response saying available wins. Otherwise the response's own reason is used, and
              // a null response or null reason maps to ERROR.
              val result = if (checkAndReserveHandleResponse?.available == true) {
                currentNewHandleState.copy(
                  available = true
                )
              } else if (checkAndReserveHandleResponse?.unavailableReason != null) {
                currentNewHandleState.copy(
                  available = false,
                  unavailableReason = checkAndReserveHandleResponse.unavailableReason!!
                )
              } else {
                currentNewHandleState.copy(
                  available = false,
                  unavailableReason = HandleUnavailableReason.ERROR
                )
              }

              _newHandle.value = result

              _checkingHandle.value = false
            }
          }
        }
      }
    }
  }

  fun updateNewHandleText(handle: String) {
    // Outside an edit the state stays null, so typing cannot start one.
    _newHandle.value = newHandle.value?.copy(handle = handle)
  }

  fun startEditHandle() {
    viewModelScope.launch {
      val account = accountRepo.getAccount()
      val handle = account?.activeHandle
      // An account without an active handle starts from an empty text field with previousHandle
      // null, which stopEditing treats as a first claim.
      _newHandle.value = NewHandleState(previousHandle = handle, handle = handle ?: "")
    }
  }

  fun stopEditHandle() {
    _newHandle.value = null
  }

  fun useHandleAsync() {
    // The flag stays true until useHandle returns, including while confirmHandle runs.
    _checkingHandle.value = true

    viewModelScope.launch {
      useHandle()

      _checkingHandle.value = false
    }
  }

  suspend fun useHandle() {
    val currentNewHandleState = newHandle.value

    // Only a handle the last check marked available is sent to confirmHandle, and clearing the
    // state afterwards ends the edit.
    if (currentNewHandleState?.available == true) {
      currentNewHandleState.handle?.let {
        accountRepo.confirmHandle(it)

        _newHandle.value = null
      }
    }
  }
}
