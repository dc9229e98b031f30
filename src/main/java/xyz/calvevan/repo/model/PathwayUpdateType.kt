/*
 * Kinds of pathway update, carried by PathwayUpdateInformation.
 */
package xyz.calvevan.repo.model

enum class PathwayUpdateType {
    NEW,
    CONTENT,
    MAP
}
