/*
 * Enumerates account conflict resolutions: keep anonymous, keep existing, or not set.
 */
package xyz.calvevan.dto

enum class AccountConflictResolutionDto {
    KEEP_ANONYMOUS,
    KEEP_EXISTING,
    NOT_SET,
}
