/*
 * Pushes the fixed store_of_knowledge route. Its options avoid a duplicate on top and restore any
 * previously saved state.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the Store of Knowledge overview.
 */
internal class NavigateToStoreOfKnowledgeAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "store_of_knowledge",
            builder = StoreOfKnowledgeNavOptions,
        )
    }
}
