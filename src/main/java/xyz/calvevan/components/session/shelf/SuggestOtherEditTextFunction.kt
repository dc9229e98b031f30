/*
 * Adapts a SuggestEditViewModel into a (String) -> Unit callback, and each string it receives is
 * passed unchanged to updateUserComment.
 */
package xyz.calvevan.components.session.shelf

// Function reference to SuggestEditViewModel.updateUserComment
private class SuggestOtherEditTextFunction(
    private val receiver: SuggestEditViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
            receiver.updateUserComment(p1)
    }
}
