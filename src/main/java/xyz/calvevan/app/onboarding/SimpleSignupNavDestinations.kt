/*
 * Route strings for the signup graph; each must be unique because destinations are matched by
 * string.
 */
package xyz.calvevan.app.onboarding

object SimpleSignupNavDestinations {
    const val MAGIC_LINK_REQUEST = "login"
    const val LINK_LOGIN = "link_login"
    const val LANDING_PAGE = "landing"
    const val ONBOARDING = "onboarding"
    const val SIGN_IN_METHOD = "method"
    const val GOOGLE_LOGIN_PAGE = "glogin"
}
