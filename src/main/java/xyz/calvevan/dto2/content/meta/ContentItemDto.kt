/*
 * Immutable snapshot of one content item that bundles its data, unreleased changes, children,
 * releases, links, visibility and teams into one value.
 */
package xyz.calvevan.dto2.content.meta

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem
import java.util.UUID

/**
 * releasedStructureS3Id is the only nullable property, and every list is declared non-null, so
 * callers pass an empty list rather than null.
 */
data class ContentItemDto (
        val itemId: UUID,
        val type: ContentItemType,

        val createdBy: UUID,
        val lastChangeBy: UUID,

        val dataResourceS3Id: UUID,
        val dataContentItem: DataContentItem,

        val unreleasedChanges: List<ContentItemUpdateAuditDto>,
        val children: List<ContentItemChildReferenceDto>,

        val releasedVersions: List<ContentItemReleaseDto>,
        val releasedStructureS3Id: UUID?,

        val outboundLinks: List<ContentItemLinkDto>,
        val inboundLinks: List<ContentItemLinkDto>,
        val publicRead: Boolean,
        val imageMediaIds: List<UUID>,

        val teams: List<UUID>
)
