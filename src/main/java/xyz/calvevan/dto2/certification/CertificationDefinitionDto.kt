/*
 * Defines a certification as a versioned static JSON resource, built from a key, an optional prior
 * key and a list of milestone definitions.
 */
package xyz.calvevan.dto2.certification

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.staticResource.StaticResource
import xyz.calvevan.dto2.staticResource.StaticResourceContentType
import xyz.calvevan.dto2.staticResource.StaticResourceType
import xyz.calvevan.dto2.staticResource.VersionedDto

/**
 * NON_NULL makes Jackson leave out priorKey when it is null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@StaticResource(
    contentType = StaticResourceContentType.JSON,
    maxVersions = 2,
    type = StaticResourceType.CERTIFICATION_DEFINITION,
)
data class CertificationDefinitionDto(
    val version: Int,
    val key: CertificationKeyDto,
    val priorKey: CertificationPriorKeyDto? = null,
    val milestones: List<CertificationMilestoneDefinitionDto>,
) : VersionedDto {
    /**
     * Returns a copy with only version replaced and the original untouched.
     */
    override fun withVersion(version: Int): VersionedDto = copy(version = version)
}
