/*
 * A private callback object whose invoke does nothing and returns Unit.
 */
package xyz.calvevan.ui.challenge

private object AlreadyPlayedWelcomeNoOp5 : () -> Unit {
    override fun invoke() = Unit
}
