/*
 * Records the version of a typed thing; withVersion returns an updated copy.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class ThingVersion(
    val thingId: UUID,
    val type: ThingType,
    val version: Int
) {
    fun withVersion(newVersion: Int) = this.copy(version=newVersion)
}
