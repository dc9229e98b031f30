/*
 * Renders one page of a daily challenge pager: even pages offer a pathway choice and odd pages
 * show a question, with a round indicator above and a bottom bar below. One Animatable per page
 * drives two things at once: the fade of the page content and the progress of a full-width Lottie
 * overlay. The overlay is drawn only once the composition state is filled, which the skip action
 * starts through SkipAnimationTask. Pathway picks and answers are handed to PathwayPick and
 * RoundAnswer, which receive the scope, view model, round, pager state and page index.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeRound
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.util.sound.CalvevanSoundEffects

/**
 * The State parameters are read inside invoke, so recomposition follows changes to pathways,
 * challenge, screen and skip availability.
 */
internal class RoundPagerPage(
	private val page: Int,
	private val background: Brush,
	private val round: DailyChallengeRound,
	private val pathways: State<Map<UUID, Pathway2>>,
	private val pagerState: PagerState,
	private val challenge: State<DailyChallengeEntity?>,
	private val screen: State<DailyChallengeScreen>,
	private val viewModel: DailyChallengeViewModel,
	private val hasSkip: State<Boolean>,
	private val onQuit: () -> Unit,
	private val scope: CoroutineScope,
	private val sounds: CalvevanSoundEffects,
	private val skipAnimation: LottieCompositionResult
) {
	/**
	 * The operator lets a caller compose a page simply by calling the instance.
	 */
	@Composable
	operator fun invoke() {
		// Keyed on the page index, so a different page gets fresh progress starting at 0. The
		// content alpha is 1 - 3 * progress, floored at 0, so the content is fully hidden by
		// progress ≈ 0.33. For example, progress 0.2 gives alpha 0.4.
		val progressState = remember(this.page) { Animatable(0F, Float.VectorConverter) }
		// Stays null until the skip animation task fills it, and while it is null no overlay is
		// drawn.
		val composition: MutableState<LottieComposition?> = remember(this.page) { mutableStateOf(null) }

		Box(
			modifier = Modifier
				.fillMaxSize()
				.background(this.background)
		) {
			// Content fades out as the animation plays
			Column(
				modifier = Modifier
					.fillMaxSize()
					.alpha((1F - (progressState.value * 3)).coerceAtLeast(0F))
			) {
				RoundIndicator(this.round.roundIndex)
				// Parity picks the section: page 0 shows pathways and page 1 shows a question. The
				// same parity makes the bottom bar active only on question pages.
				if (this.page % 2 == 0) {
					// Pathway section
					PathwaySelection(
						modifier = Modifier
							.weight(1F)
							.fillMaxWidth()
							.padding(dimensionResource(R.dimen.medium_padding)),
						pathways = this.pathways.value,
						round = this.round,
						visible = this.pagerState.currentPage == this.page,
						onSelected = PathwayPick(
							scope = this.scope,
							viewModel = this.viewModel,
							round = this.round,
							pagerState = this.pagerState,
							page = this.page
						)
					)
				} else {
					// Question section
					Question(
						modifier = Modifier
							.weight(1F)
							.fillMaxWidth()
							.padding(top = dimensionResource(R.dimen.medium_padding))
							.padding(horizontal = dimensionResource(R.dimen.medium_padding)),
						round = this.round,
						onAnswer = RoundAnswer(
							progressState = progressState,
							scope = this.scope,
							viewModel = this.viewModel,
							round = this.round,
							pagerState = this.pagerState,
							page = this.page
						)
					)
				}
				// The reward state shows only while playing and only on the current page. Skip
				// notifies the view model, starts the sound, then launches the animation that
				// shares this page's progress and composition state.
				BottomBar(
					challenge = this.challenge.value,
					round = this.round,
					showRewardState = ((this.screen.value == DailyChallengeScreen.PLAYING) && (this.pagerState.currentPage == this.page)),
					onOpenQuote = OpenBottomBarAction(this.viewModel),
					hasSkip = this.hasSkip.value,
					active = this.page % 2 != 0,
					onSkip = {
						this.viewModel.skipRound(this.round)
						this.scope.async(block = SkipSoundTask(this.sounds))
						this.scope.launch(
							block = SkipAnimationTask(
								composition = composition,
								progressState = progressState,
								pagerState = pagerState,
								page = page,
								skipAnimation = this.skipAnimation
							)
						)
					},
					onQuit = this.onQuit
				)
			}

			// Full-width animation over the page content
			composition.value?.also { composition ->
				LottieAnimation(
					composition = composition,
					progress = { progressState.value },
					modifier = Modifier
						.fillMaxWidth()
						.align(Alignment.Center),
					contentScale = ContentScale.FillWidth
				)
			}
		}
	}
}
