/*
 * Holds one avatar part filled by an ordered list of gradient color strings.
 */
package xyz.calvevan.dto2.profile

data class AvatarGradientPartDto(
    val partId: String,
    val gradient: List<String>,
    val active: Boolean,
)
