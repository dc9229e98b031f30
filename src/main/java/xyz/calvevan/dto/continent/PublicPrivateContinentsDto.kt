/*
 * Groups continent DTOs into a public list and a private list returned together.
 */
package xyz.calvevan.dto.continent

data class PublicPrivateContinentsDto(
    val public: List<ContinentDto>,
    val private: List<ContinentDto>,
)
