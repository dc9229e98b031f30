/*
 * Contract for DTOs that can return a VersionedDto for a given version number.
 */
package xyz.calvevan.dto2.staticResource

interface VersionedDto {

    fun withVersion(version: Int): VersionedDto

}
