package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.learn.info.RatingViewModel

private class PathwayRatingHandler(
  private val viewModel: RatingViewModel,
  private val path: Pathway2,
) : (Int, String) -> Unit {
  /**
   * The text argument is ignored; only the numeric rating is sent to the view model.
   */
  override fun invoke(rating: Int, text: String) {
    viewModel.ratePathway(path.id, rating)
  }
}
