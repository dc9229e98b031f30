/*
 * Adapts a dailyChallengeGame call into a Compose (Composer, Int) -> Unit function object. The
 * constructor captures every game argument, and invoke passes them on unchanged, followed by the
 * composer and changed flags it receives.
 */
package xyz.calvevan.components.challenge

import androidx.compose.runtime.Composer
import xyz.calvevan.data.content.DailyChallengeRound
import xyz.calvevan.dto2.challenge.DailyChallengeDto

class DailyChallengeGameRecompose(
	private val dto: DailyChallengeDto,
	private val round: DailyChallengeRound,
	private val flag1: Boolean,
	private val onFirst: () -> Unit,
	private val flag2: Boolean,
	private val flag3: Boolean,
	private val onSecond: () -> Unit,
	private val onThird: () -> Unit,
	private val index: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		dailyChallengeGame(dto, round, flag1, onFirst, flag2, flag3, onSecond, onThird, index, composer, changed)
	}
}
