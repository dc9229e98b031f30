package xyz.calvevan.ui.learn.v3

/**
 * Action that can be performed after a session is complete
 */
enum class EndOfSessionAction {
    NONE, // no action here
    INTERNAL_RATE_APP,  //shows our rate this app dialog
    PLAY_RATE_APP, //shows google play rate this app
    PMF_SURVEY, //show pmf survey
    ENABLE_PRACTICE_REMINDER, // enables practice reminders
    /**
     * Offers turning a guest account into a full account.
     */
    CONVERT_GUEST_ACCOUNT
}
