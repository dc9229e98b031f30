/*
 * Declares the two static composition locals through which composables reach the file cache and
 * the avatar parts cache. Reading either one with no provider above it throws, with a message
 * naming which local is missing.
 */
package xyz.calvevan.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import xyz.calvevan.util.AvatarPartsCache
import xyz.calvevan.util.FileCache

/**
 * The file cache that the screens load course images and avatar media through; the activity
 * provides it around its content.
 */
val LocalFileCache: ProvidableCompositionLocal<FileCache> = staticCompositionLocalOf<FileCache> {
    error("CompositionLocal LocalFileCache not yet present")
}

/**
 * The avatar parts cache that rememberAvatarGradient and rememberAvatarMedia read.
 */
val LocalAvatarPartsCache: ProvidableCompositionLocal<AvatarPartsCache> = staticCompositionLocalOf<AvatarPartsCache> {
    error("CompositionLocal LocalAvatarPartsCache not yet present")
}
