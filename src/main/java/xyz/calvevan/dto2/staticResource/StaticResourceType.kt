/*
 * Kinds of static resource, each with a pathPrefix string, such as "daily-challenge" for
 * DAILY_CHALLENGE.
 */
package xyz.calvevan.dto2.staticResource

enum class StaticResourceType(val pathPrefix: String) {
    AVATAR_IMAGE_PACK("avatar-image-pack"), DAILY_CHALLENGE("daily-challenge"), CERTIFICATION_DEFINITION("certification-def")
}
