/*
 * Request body that names a single content item by its UUID.
 */
package xyz.calvevan.dto2.content.release

import java.util.UUID

data class ReleaseContentItemRequestDto(val itemId: UUID)
