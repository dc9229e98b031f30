/*
 * Groups two lists of UUIDs, toRightOf and below, each empty by default.
 */
package xyz.calvevan.util.hex

import java.util.UUID

data class Restrictions(
        val toRightOf: List<UUID> = emptyList(),
        val below: List<UUID> = emptyList()
)
