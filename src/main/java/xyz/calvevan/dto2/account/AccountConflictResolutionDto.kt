/*
 * Three choices for resolving an account conflict, serialized by constant name.
 */
package xyz.calvevan.dto2.account

enum class AccountConflictResolutionDto {
    KEEP_ANONYMOUS,
    KEEP_EXISTING,
    NOT_SET
}
