/*
 * Callback that, when invoked, reads the vote count state at that moment and sends it with the
 * group and option ids to the view model.
 */
package xyz.calvevan.ui.vote

import androidx.compose.runtime.State
import xyz.calvevan.dto.vote.VoteOptionDto
import java.util.UUID

class CastVoteAction(
    private val viewModel: VoteViewModel,
    private val groupId: UUID,
    private val option: VoteOptionDto,
    private val votes: State<Int>
) : () -> Unit {

    override fun invoke() {
        // The `!!` throws NullPointerException if the option has no id, so only options that
        // already have an id can be voted on.
        viewModel.castVote(groupId, option.id!!, votes.value)
    }

}
