/*
 * Exposes the view model's ratePathway as a function taking a UUID and an Int.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfRatePathwayFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID, Int) -> Unit by viewModel::ratePathway
