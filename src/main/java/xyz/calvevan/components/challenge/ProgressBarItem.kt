/*
 * Draws one circular slot of a challenge progress bar inside a lazy list, reading the challenge
 * results and the pathway map from the held State objects on each call. Each slot takes one of
 * three forms. Positions past the end of the results get a dashed outline. A result with no
 * matching pathway gets a fixed-colour fallback circle. Otherwise the slot is a circle in the
 * pathway's colour showing its emoji.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.components.basic.dashedRoundBorder
import xyz.calvevan.components.basic.dpToSp
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

internal class ProgressBarItem(
	private val challengeState: State<ChallengeEntity?>,
	private val itemWidth: Dp,
	private val pathwaysState: State<Map<UUID, PathwayDataContentDto>>,
) {
	@Composable
	fun invoke(
		scope: LazyItemScope,
		idx: Int,
	) {
		// A null challenge or null result gives size 0, so every slot draws as a dashed outline.
		val size = challengeState.value?.result?.size ?: 0
		val item = challengeState.value?.result?.getOrNull(idx)
		// The pathway is looked up by the result's UUID; a missing key or a thrown exception
		// yields null and selects the fallback circle.
		val pathway = item?.let { runCatching { pathwaysState.value[it] }.getOrNull() }
		// Puts a 7 dp gap before every slot except the first, so items are spaced without leading
		// padding.
		if (idx > 0) {
			Spacer(Modifier.width(7.dp))
		}
		if (idx >= size) {
			// Slot not reached yet: dashed outline only
			Box(
				modifier = Modifier
					.size(itemWidth)
					.dashedRoundBorder(Color.White, 2.dp, 5.dp, 2.dp, 0.3f),
			)
		} else if (pathway == null) {
			Box(
				modifier = Modifier
					.size(itemWidth)
					.border(width = 2.dp, color = Color.White, shape = CircleShape)
					.background(Color(0xFF94A0EE), CircleShape)
					.clip(CircleShape),
			) {
				Text(
					text = "⏩",
					modifier = Modifier.align(Alignment.Center),
					fontSize = (itemWidth / 2).dpToSp(),
					style = MaterialTheme.calvevanTypography.p2,
				)
			}
		} else {
			Box(
				modifier = Modifier
					.size(itemWidth)
					.border(width = 2.dp, color = Color.White, shape = CircleShape)
					.background(color = Color.parse(pathway.baseColor), shape = CircleShape)
					.clip(CircleShape),
			) {
				Text(
					text = pathway.emoji,
					modifier = Modifier.align(Alignment.Center),
					fontSize = (itemWidth / 2).dpToSp(),
					style = MaterialTheme.calvevanTypography.p2,
				)
			}
		}
	}
}
