/*
 * Wraps the back action as a no-argument function object.
 */
package xyz.calvevan.ui.streak

import xyz.calvevan.ui.NavActions

/** Navigates back via [NavActions]. */
class BackNavigation(private val navActions: NavActions) : () -> Unit {
  override fun invoke() = navActions.back()
}
