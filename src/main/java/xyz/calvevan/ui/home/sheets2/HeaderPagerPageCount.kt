package xyz.calvevan.ui.home.sheets2

/**
 * The count is fixed at four pages, so adding a header page means changing this value too.
 */
private object HeaderPagerPageCount : () -> Int {
  override fun invoke(): Int = 4
}
