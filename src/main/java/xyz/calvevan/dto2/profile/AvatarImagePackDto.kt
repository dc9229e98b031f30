/*
 * Describes a versioned pack of avatar body images and colors, keyed by packId and version. The
 * StaticResource annotation tags it as AVATAR_IMAGE_PACK JSON content with maxVersions 3, and
 * VersionedDto lets callers restamp its version through withVersion.
 */
package xyz.calvevan.dto2.profile

import java.util.UUID
import xyz.calvevan.dto2.staticResource.StaticResource
import xyz.calvevan.dto2.staticResource.StaticResourceContentType
import xyz.calvevan.dto2.staticResource.StaticResourceType
import xyz.calvevan.dto2.staticResource.VersionedDto

@StaticResource(type = StaticResourceType.AVATAR_IMAGE_PACK, contentType = StaticResourceContentType.JSON, maxVersions = 3)
data class AvatarImagePackDto(
    val packId: UUID,
    val version: Int,
    val public: Boolean,
    val active: Boolean,
    val name: String,
    val description: String,
    val bodyImages: List<AvatarImagePartDto>,
    val colors: List<AvatarColorPartDto>,
) : VersionedDto {
    /**
     * Data-class copy changes only version; the lists and other fields are shared with the
     * original, not deep-copied.
     */
    override fun withVersion(version: Int) = copy(version = version)
}
