/*
 * A single shared callback that does nothing when invoked.
 */
package xyz.calvevan.ui.profile

private object PublicProfileNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
