package xyz.calvevan.ui.common

import androidx.compose.runtime.staticCompositionLocalOf
import xyz.calvevan.util.AvatarPartsCache
import xyz.calvevan.util.FileCache

/** The avatar parts cache that the host activity provides to the older screens. */
val localAvatarPartsCache = staticCompositionLocalOf<AvatarPartsCache> { error("CompositionLocal AvatarPartsCache not yet present") }

/** The media file cache that the host activity provides to the older screens. */
val localFileCache = staticCompositionLocalOf<FileCache> { error("CompositionLocal FileCache not yet present") }
