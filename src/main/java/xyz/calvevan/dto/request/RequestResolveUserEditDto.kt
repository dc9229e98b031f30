/*
 * Holds an edit id, an EditStatus, a pathway version number and an optional comment that defaults
 * to null.
 */
package xyz.calvevan.dto.request

import java.util.UUID
import xyz.calvevan.dto.EditStatus

data class RequestResolveUserEditDto(
        val editId: UUID,
        val status: EditStatus,
        val nextPathwayVersion: Int,
        val calvevanComment: String? = null
)
