/*
 * Function object that enables public pathways through the profile view model.
 */
package xyz.calvevan.ui.profile

class PrivateProfileEnablePublic(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() = viewModel.enablePublicPathways()
}
