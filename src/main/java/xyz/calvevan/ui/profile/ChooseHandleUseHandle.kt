/*
 * Function object that applies the chosen handle through the profile view model.
 */
package xyz.calvevan.ui.profile

class ChooseHandleUseHandle(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() = viewModel.useHandle()
}
