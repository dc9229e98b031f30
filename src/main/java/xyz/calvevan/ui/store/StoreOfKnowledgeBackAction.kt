/*
 * Callable object that, when invoked, asks the supplied NavActions to navigate back.
 */
package xyz.calvevan.ui.store

import xyz.calvevan.ui.NavActions

class StoreOfKnowledgeBackAction(
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() {
        navActions.back()
    }
}
