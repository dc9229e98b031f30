/*
 * Adapts a SuggestEditViewModel into a (String) -> Unit callback, and each string it receives is
 * passed unchanged to updateText.
 */
package xyz.calvevan.components.session.shelf

// Function reference to SuggestEditViewModel.updateText
private class SuggestMarkdownEditTextFunction(
    private val receiver: SuggestEditViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
            receiver.updateText(p1)
    }
}
