/*
 * Holds display data and media ids for one track, where the image id may be absent.
 */
package xyz.calvevan.components.media.audio

import java.util.UUID

data class TrackInfo(
    val title: String,
    val album: String,
    val imageMediaId: UUID?,
    val audioMediaId: UUID,
    val pathBaseColorArgb: Int,
    val playerControls: Boolean
)
