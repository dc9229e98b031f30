/*
 * Lists the four bulk email kinds as plain constants without fields.
 */
package xyz.calvevan.dto.messages

enum class BulkEmailType {
    DAY_ONE,
    NO_SESSION_DAY_THREE,
    NO_SESSION_DAY_6,
    DAY_6
}
