package xyz.calvevan.dto.profile

/**
 * Used to update a user's profile. The caller should always pass the entire profiles, not just the updated bits.
 */
data class UpdateProfileRequestDto(
    val privateProfileDto: PrivateProfileDto,
    val publicProfileDto: PublicProfileDto?,
)
