/*
 * Lists the three kinds a SessionTask3Group can take through its type field.
 */
package xyz.calvevan.components.session

enum class SessionTask3GroupType {
    ORB,
    REPEAT,
    SUMMARY
}
