/*
 * Declares the common type of progress-update payloads, which Jackson reads and writes
 * polymorphically: each JSON object carries a "type" property whose name picks one of the concrete
 * classes listed below.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonSubTypes(
  JsonSubTypes.Type(value = ProgressUpdateDataSection::class, name = "section"),
  JsonSubTypes.Type(value = ProgressUpdateDataReview::class, name = "review"),
  JsonSubTypes.Type(value = ProgressUpdateDataReset::class, name = "reset"),
  JsonSubTypes.Type(value = ProgressUpdatePathway::class, name = "path"),
  JsonSubTypes.Type(value = ProgressUpdateDataStreak::class, name = "streak"),
  JsonSubTypes.Type(value = ProgressUpdateFactReviewLink::class, name = "fact_review_link"),
  JsonSubTypes.Type(value = ProgressUpdatePathPrePostTest::class, name = "pre_post_test"),
)
/**
 * With these settings a reset is written as {"type":"reset","pathId":"..."}, with the type name
 * sitting beside the data fields in one object.
 */
@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME,
  include = JsonTypeInfo.As.PROPERTY,
  property = "type",
)
interface ProgressUpdateData
