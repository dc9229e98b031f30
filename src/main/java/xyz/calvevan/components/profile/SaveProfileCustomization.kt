package xyz.calvevan.components.profile

/**
 * Saves the edited profile customization, then navigates back.
 */
internal suspend fun saveProfileCustomization(
    viewModel: ProfileCustomizationViewModel,
    editHandleState: EditHandleState,
    back: () -> Unit
) {
    viewModel.save(editHandleState)
    // Runs only after save returns; if save throws, the screen stays open.
    back()
}
