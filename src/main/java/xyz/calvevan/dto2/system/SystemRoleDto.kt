package xyz.calvevan.dto2.system

import com.fasterxml.jackson.annotation.JsonValue

/**
 * These are security roles within the system itself, not Pathway Content Teams.
 * Used for admin tasks.
 */
enum class SystemRoleDto(
    @JsonValue val id: Int,
    val description: String
) {
    SUPER_ADMIN(0, "Access to everything"),
    CONTENT_TEAM(1, "Create Public Content"),
    UPLOAD_IMAGES(2, "Upload Images for content"),
    CALVEVAN_DEFAULT(3, "Calvevan Team members"),
    CALVEVAN_DEV(4, "Allows Cloning and deleting of user progress")
}
