/*
 * Maps an option to its id and throws NullPointerException when the id is null.
 */
package xyz.calvevan.ui.vote

import xyz.calvevan.dto.vote.VoteOptionDto
import java.util.UUID

object VoteOptionIdMapper : (VoteOptionDto) -> UUID {

    override fun invoke(option: VoteOptionDto): UUID {
        return option.id!!
    }

}
