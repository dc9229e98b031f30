/*
 * Declares the fields that all per-content-type analytics records share, and tells Jackson which
 * concrete class to build when reading one.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.time.LocalDate
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Each concrete class is bound to a type-id string, and Jackson matches the record's type value
 * against these names.
 */
@JsonSubTypes(
    JsonSubTypes.Type(ContentItemAnalyticsOrbDto::class, name = "2"),
    JsonSubTypes.Type(ContentItemAnalyticsMarkdownPageDto::class, name = "1"),
    JsonSubTypes.Type(ContentItemAnalyticsPathDto::class, name = "8"),
    JsonSubTypes.Type(ContentItemAnalyticsReviewDto::class, name = "11"),
    JsonSubTypes.Type(ContentItemAnalyticsVideoDto::class, name = "4"),
    JsonSubTypes.Type(ContentItemAnalyticsTileDto::class, name = "9"),
    JsonSubTypes.Type(ContentItemAnalyticsHowWhyDto::class, name = "12"),
)
/**
 * EXISTING_PROPERTY uses the type field itself as the id, so no extra property is written.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type")
interface ContentItemAnalyticsDto {
    val type: ContentItemType
    val month: LocalDate?
    val started: Long
    val completed: Long
    val totalTimeSpentMillis: Long
    val totalTimeSpentMillisCompleted: Long
}
