/*
 * Exposes the view model's majorVersionUpgrade as a function value taking a UUID.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfMajorVersionUpgradeFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID) -> Unit by viewModel::majorVersionUpgrade
