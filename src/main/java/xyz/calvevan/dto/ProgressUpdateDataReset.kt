/*
 * The "reset" update payload, holding only the UUID of the path.
 */
package xyz.calvevan.dto

import java.util.UUID

data class ProgressUpdateDataReset(val pathId: UUID) : ProgressUpdateData
