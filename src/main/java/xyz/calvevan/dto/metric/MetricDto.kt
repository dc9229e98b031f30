/*
 * Lets Jackson build the right metric DTO class from JSON by reading the object's own metricType
 * field.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * EXISTING_PROPERTY reads the type name from the metricType field each DTO already declares, and
 * Jackson adds no extra type property on output.
 */
@JsonTypeInfo(
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "metricType",
    use = JsonTypeInfo.Id.NAME
)
/**
 * Each name equals a MetricType constant, so a DTO's default metricType serializes to the name
 * that maps back to its class.
 */
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(value = SessionStartDto::class, name = "SESSION_START"),
        JsonSubTypes.Type(value = ContentResponseDto::class, name = "CONTENT_RESPONSE"),
        JsonSubTypes.Type(value = SessionCompleteDto::class, name = "SESSION_COMPLETE"),
        JsonSubTypes.Type(value = PathSubscriptionDto::class, name = "PATH_SUBSCRIPTION"),
        JsonSubTypes.Type(value = TileCompletionDto::class, name = "TILE_COMPLETION"),
        JsonSubTypes.Type(value = PathCompletionDto::class, name = "PATH_COMPLETION"),
        JsonSubTypes.Type(value = CreateContentEditDto::class, name = "CREATE_CONTENT_EDIT"),
        JsonSubTypes.Type(value = PrePostTestScoreDto::class, name = "PRE_POST_TEST_SCORE"),
        JsonSubTypes.Type(value = ReportUserDto::class, name = "REPORT_USER"),
        JsonSubTypes.Type(value = LabExamResultDto::class, name = "LAB_EXAM"),
    ]
)
interface MetricDto
