/*
 * Lists app event request types; currently the single constant APP_INSTALL.
 */
package xyz.calvevan.dto

enum class AppEventRequestType {
    APP_INSTALL
}
