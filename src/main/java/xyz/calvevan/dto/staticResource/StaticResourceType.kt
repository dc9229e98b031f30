/*
 * Lists the kinds of static resource, pairing each with a path prefix and a content type; every
 * kind declared here uses JSON.
 */
package xyz.calvevan.dto.staticResource

enum class StaticResourceType(val pathPrefix: String, val contentType: StaticResourceContentType) {
    PATHWAY_FACT("pathway-fact", StaticResourceContentType.JSON),
    PRE_POST_TEST("pre-post-test", StaticResourceContentType.JSON),
    DAILY_CHALLENGE("daily-challenge", StaticResourceContentType.JSON),
    AVATAR_IMAGE_PACK("avatar-image-pack", StaticResourceContentType.JSON),
    EXPERIMENT("experiment", StaticResourceContentType.JSON),
    EXPERIMENT_EXAM("experiment_exam", StaticResourceContentType.JSON)
}
