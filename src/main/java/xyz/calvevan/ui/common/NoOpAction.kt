package xyz.calvevan.ui.common

/** No-op callback we can pass as a lambda without allocating. */
object NoOpAction : () -> Unit {
  /**
   * Does nothing; one shared instance stands in wherever a () -> Unit is required.
   */
  override fun invoke() {}
}
