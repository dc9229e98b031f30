/*
 * Holds one avatar part drawn as a single color string, with an active flag.
 */
package xyz.calvevan.dto2.profile

data class AvatarColorPartDto(
    val partId: String,
    val color: String,
    val active: Boolean,
)
