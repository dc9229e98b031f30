/*
 * Reasons a handle is unavailable, serialized by constant name.
 */
package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

enum class HandleUnavailableReason {
    TAKEN,
    PROFANITY,
    RATE_LIMIT,
    INVALID,
    TOO_SHORT,
    CONTAINS_SPACES,
    /**
     * Jackson falls back to ERROR for unrecognized names.
     */
    @JsonEnumDefaultValue
    ERROR
}
