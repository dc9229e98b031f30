/*
 * Static resource groups keyed by a string id; only the public avatar image pack exists.
 */
package xyz.calvevan.dto2.staticResource

enum class StaticResourceGroup(val groupId: String) {
    PUBLIC_AVATAR_IMAGE_PACK("public-avatar-image-pack")
}
