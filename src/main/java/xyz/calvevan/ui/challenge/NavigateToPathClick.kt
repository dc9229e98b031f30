/*
 * A click callback that navigates to the given pathway by passing its id to navigateToPath.
 */
package xyz.calvevan.ui.challenge

import java.util.UUID
import xyz.calvevan.repo.model.Pathway2

internal class NavigateToPathClick(
    private val navigateToPath: (UUID) -> Unit,
    private val path: Pathway2,
) : () -> Unit {
    override fun invoke() {
        // navigate to the path
        navigateToPath(path.id)
    }
}
