/*
 * Immutable summary of one content item release: its version number, release instant, linked audit
 * trail id and highest content level reached.
 */
package xyz.calvevan.dto2.content.meta

import io.swagger.v3.oas.annotations.media.Schema
import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.release.ContentLevel

@Schema(description = "Summary of a content item release.", requiredMode = Schema.RequiredMode.REQUIRED)
public data class ContentItemReleaseDto(
    val version: Int,
    val released: Instant,
    val auditTrailId: UUID,
    val maxContentLevel: ContentLevel
)
