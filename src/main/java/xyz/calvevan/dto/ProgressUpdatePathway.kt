/*
 * Payload holding a single enrolled flag for the update.
 */
package xyz.calvevan.dto

data class ProgressUpdatePathway(val enrolled: Boolean) : ProgressUpdateData
