/*
 * Exposes the view model's resetPathway as a function value taking a UUID.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfResetPathwayFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID) -> Unit by viewModel::resetPathway
