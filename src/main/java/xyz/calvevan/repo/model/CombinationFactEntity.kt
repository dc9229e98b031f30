package xyz.calvevan.repo.model

import java.time.Clock
import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto.MatchPairDirection
import xyz.calvevan.dto.fact.CombinationFactDto

data class CombinationFactEntity(
    val id: UUID,
    val sectionId: UUID? = null,
    val direction: MatchPairDirection,
    val link: String,
    val linkPhrase: String,
    val leftPhrase: String,
    val rightPhrase: String,
    val lastSaved: Instant,
) {
    companion object {
        /**
         * lastSaved comes from the given clock rather than the DTO; a fixed clock gives repeatable
         * timestamps.
         */
        fun fromDto(dto: CombinationFactDto, clock: Clock): CombinationFactEntity {
            return with(dto) {
                CombinationFactEntity(
                    id = id,
                    sectionId = sectionId,
                    direction = direction,
                    link = link,
                    linkPhrase = linkPhrase,
                    leftPhrase = leftPhrase,
                    rightPhrase = rightPhrase,
                    lastSaved = Instant.now(clock),
                )
            }
        }
    }

    // Returns a fresh entity when the section, direction or any text differs, null when nothing changed
    fun updatedOrNull(dto: CombinationFactDto, clock: Clock): CombinationFactEntity? {
        // Direction is compared too, so a DTO that only changes direction returns a fresh entity
        // carrying the new direction.
        return if (dto.sectionId != sectionId
            || dto.direction != direction
            || dto.link != link
            || dto.linkPhrase != linkPhrase
            || dto.leftPhrase != leftPhrase
            || dto.rightPhrase != rightPhrase
        ) {
            // Rebuilding through fromDto stamps lastSaved with the clock's current instant, so
            // every real change moves it forward.
            fromDto(dto, clock)
        } else {
            null
        }
    }
}
