/*
 * Names the kinds of metric; the constant names also serve as JSON type tags.
 */
package xyz.calvevan.dto.metric

enum class MetricType {
  CONTENT_RESPONSE,
  SESSION_START,
  SESSION_COMPLETE,
  PATH_SUBSCRIPTION,
  TILE_COMPLETION,
  PATH_COMPLETION,
  CREATE_CONTENT_EDIT,
  RESOLVE_CONTENT_EDIT,
  PRE_POST_TEST_SCORE,
  REPORT_USER,
  LAB_EXAM
}
