/*
 * Composition local that carries the SessionCookieStorage; reading it where no provider sits
 * higher in the tree throws IllegalStateException.
 */
package xyz.calvevan.components.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import xyz.calvevan.account.auth2.SessionCookieStorage

public val LocalSessionCookieStorageProvider: ProvidableCompositionLocal<SessionCookieStorage> =
    staticCompositionLocalOf { error("CompositionLocal LocalContentCache not yet present") }
