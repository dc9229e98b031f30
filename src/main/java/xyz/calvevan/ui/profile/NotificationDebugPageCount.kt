package xyz.calvevan.ui.profile

/**
 * Gives the timeout tester pager a fixed page count of 3.
 */
internal object NotificationDebugPageCount : () -> Int {
    // Number of pages in the timeout tester pager
    override fun invoke(): Int = 3
}
