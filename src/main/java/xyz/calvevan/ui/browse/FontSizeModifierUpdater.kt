/*
 * Passes a chosen font size modifier to the view model through an (Int) -> Unit callback.
 */
package xyz.calvevan.ui.browse

internal class FontSizeModifierUpdater(private val viewModel: TileContentBrowserVieModel) : (Int) -> Unit {
    override fun invoke(fontSizeModifier: Int) {
        viewModel.updateFontSizeModifier(fontSizeModifier)
    }
}
