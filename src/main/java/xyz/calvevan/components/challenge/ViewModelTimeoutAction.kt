/*
 * Wraps the view model's timeout() as a plain no-argument callback.
 */
package xyz.calvevan.components.challenge

private class ViewModelTimeoutAction(private val viewModel: DailyChallengeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.timeout()
    }

}
