/*
 * Declares suspend operations that create a temporary file and resolve image or audio media by
 * UUID to a Uri that may be null, with a download flag defaulting to true.
 */
package xyz.calvevan.util

import android.net.Uri
import java.io.File
import java.util.UUID
import xyz.calvevan.dto.MediaSizeDto

interface FileCache {
  suspend fun createTempFile(): File
  suspend fun getImage(
    mediaId: UUID,
    mediaSizeDto: MediaSizeDto,
    download: Boolean = true,
  ): Uri?
  suspend fun getAudio(mediaId: UUID, download: Boolean = true): Uri?
  suspend fun isAudioFileOffline(mediaId: UUID): Boolean
}
