/*
 * Lists the kinds of value a session highlight may carry, including none.
 */
package xyz.calvevan.engine.session

enum class SessionHighlightDataType {
    STRING,
    NO_VALUE,
    DURATION,
    INT,
}
