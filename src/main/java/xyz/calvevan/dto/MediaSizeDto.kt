/*
 * Three media size buckets, SMALL, MEDIUM and LARGE, without numeric ids.
 */
package xyz.calvevan.dto

enum class MediaSizeDto {
    SMALL,
    MEDIUM,
    LARGE
}
