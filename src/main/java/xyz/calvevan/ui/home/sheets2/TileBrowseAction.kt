package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.ui.NavActions

private class TileBrowseAction(
  private val navActions: NavActions,
  private val path: Pathway2,
  private val tile: TileAndStats,
) : () -> Unit {
  override fun invoke() {
    // The third argument is always null, so browsing opens without that extra value.
    navActions.navigateToBrowseTile.invoke(path.id, tile.id, null)
  }
}
