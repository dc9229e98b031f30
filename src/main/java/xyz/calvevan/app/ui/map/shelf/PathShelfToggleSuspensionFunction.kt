/*
 * Exposes the view model's toggleTileSuspension as a function taking a UUID and a Boolean.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfToggleSuspensionFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID, Boolean) -> Unit by viewModel::toggleTileSuspension
