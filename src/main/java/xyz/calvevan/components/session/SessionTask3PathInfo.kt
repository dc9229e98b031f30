/*
 * Lets a task expose its path's content item id and version.
 */
package xyz.calvevan.components.session

import java.util.UUID

interface SessionTask3PathInfo {
    val pathContentItemId: UUID
    val pathContentItemVersion: Int
}
