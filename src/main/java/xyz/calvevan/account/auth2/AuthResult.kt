/*
 * Seven outcome constants; DEFAULT comes first, so its ordinal is zero.
 */
package xyz.calvevan.account.auth2

public enum class AuthResult {
    DEFAULT, SUCCESS, NO_VERIFICATION, INVALID_LINK, NO_MATCH, ACCOUNT_CONFLICT, NO_API
}
