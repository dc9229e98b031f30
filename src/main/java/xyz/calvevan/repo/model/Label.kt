/*
 * Pairs a label's text with its UUID identifier as one value.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class Label(val id: UUID, val label: String)
