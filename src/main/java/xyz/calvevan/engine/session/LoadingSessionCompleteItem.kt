package xyz.calvevan.engine.session

/**
 * Loading state for session complete view.
 */
object LoadingSessionCompleteItem : SessionCompleteItem
