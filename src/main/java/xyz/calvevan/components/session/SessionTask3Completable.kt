package xyz.calvevan.components.session

/**
 * Implemented by tasks that return a completed copy instead of mutating themselves.
 */
interface SessionTask3Completable {
    /**
     * Returns this task marked as completed
     */
    fun completed(): SessionTask3
}
