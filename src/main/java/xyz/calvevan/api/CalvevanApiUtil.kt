/*
 * Builds relative media paths. Audio always uses the MEDIUM size segment, while images use the
 * size that is passed in.
 */
package xyz.calvevan.api

import java.util.UUID

import xyz.calvevan.dto.MediaSizeDto

object CalvevanApiUtil {

    fun imageMediaUrl(mediaId: UUID, size: MediaSizeDto) = "/media/$mediaId/$size"

    fun audioMediaUrl(mediaId: UUID) = "/media/$mediaId/${MediaSizeDto.MEDIUM}"

}
