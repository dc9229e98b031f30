/*
 * Exposes the view model's recalculatePathwayProgress as a function value taking a UUID.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfRecalculateProgressFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID) -> Unit by viewModel::recalculatePathwayProgress
