/*
 * Invoking this action does nothing; the scope argument is ignored.
 */
package xyz.calvevan.map.view

import kotlinx.coroutines.CoroutineScope

internal class MapViewNoOpAction() {

    suspend operator fun invoke(scope: CoroutineScope) {
        // no-op
    }

}
