/*
 * Carries a UUID together with an integer version number.
 */
package xyz.calvevan.dto2

import java.util.UUID

data class VersionDto(val id: UUID, val version: Int)
