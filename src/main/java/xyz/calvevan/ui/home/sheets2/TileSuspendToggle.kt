package xyz.calvevan.ui.home.sheets2

import java.util.UUID

import xyz.calvevan.ui.home.HomeViewModel

private class TileSuspendToggle(
    private val viewModel: HomeViewModel,
    private val tileId: UUID
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The switch's checked value is inverted before it is passed as the suspended flag.
        viewModel.toggleTileSuspended(tileId, !checked)
    }
}
