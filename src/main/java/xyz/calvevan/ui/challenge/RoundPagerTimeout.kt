/*
 * Hands out the view model's timeout as a callback bound to that instance.
 */
package xyz.calvevan.ui.challenge

internal fun roundPagerTimeout(
    viewModel: DailyChallengeViewModel
): () -> Unit {
    return viewModel::timeout
}
