/*
 * Media processing states, declared in the order created, uploaded, resized.
 */
package xyz.calvevan.dto

enum class MediaStatus {
    CREATED,
    UPLOADED,
    RESIZED,
}
