/*
 * Adapts a SuggestEditViewModel into a zero-argument callback, so a caller holding only () -> Unit
 * can trigger its submit.
 */
package xyz.calvevan.components.session.shelf

// Function reference to SuggestEditViewModel.submit
private class SuggestOtherEditSubmitFunction(
    private val receiver: SuggestEditViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.submit()
    }
}
