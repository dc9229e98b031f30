/*
 * Splits continents into public and private lists, as a plain class without data-class equality or
 * copy.
 */
package xyz.calvevan.dto.response

import xyz.calvevan.dto.continent.ContinentDto

class GetContinentsResponseDto(
    val public: List<ContinentDto>,
    val private: List<ContinentDto>
)
