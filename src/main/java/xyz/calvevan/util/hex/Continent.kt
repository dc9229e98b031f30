/*
 * Groups a continent's paths under one UUID.
 */
package xyz.calvevan.util.hex

import java.util.UUID

data class Continent(val id: UUID, val paths: List<Path>)
