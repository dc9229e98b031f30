/*
 * Enumerates login progress states, including success, errors and account conflicts.
 */
package xyz.calvevan.app.ui.settings.parts

enum class GoogleLoginStatus {
    INIT,
    WORKING,
    ERROR,
    WRONG_TYPE,
    SUCCESS,
    ACCOUNT_CONFLICT,
}
