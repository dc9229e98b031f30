/*
 * Holds one track's title, album, image, color and controls flag.
 */
package xyz.calvevan.background

import java.util.UUID

data class TrackInfo(
  val title: String,
  val album: String,
  val imageMediaId: UUID,
  val pathBaseColorArgb: Int,
  val playerControls: Boolean
)
