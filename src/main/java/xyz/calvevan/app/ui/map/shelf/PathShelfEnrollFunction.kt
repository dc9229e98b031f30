/*
 * Exposes the view model's enroll as a function value taking a UUID.
 */
package xyz.calvevan.app.ui.map.shelf

import java.util.UUID

private class PathShelfEnrollFunction(
    private val viewModel: PathShelfViewModel,
) : (UUID) -> Unit by viewModel::enroll
