/*
 * Renders a scrolling cohort screen with a header, a colored band holding class stats or a spacer,
 * an optional feed, and a footer. The cohort and account come from a Hilt view model as flows
 * collected with null initial values. Team data comes from a cached API lookup keyed by the
 * cohort's team id. Until that data arrives, the page draws with empty strings and the default
 * color, then recomposes. Navigation callbacks are passed in and handed down to the header and
 * feed.
 */
package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenMainSection
import xyz.calvevan.components.basic.ForTheCuriousMinds
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.cache.TeamDtoFileCacheKey
import xyz.calvevan.dto2.content.team.ContentTeamCohortType
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.rememberColor
import java.util.UUID

@Composable
internal fun CohortPage(
	back: () -> Unit,
	mapWithShelf: (UUID) -> Unit,
	knowledgeBank: (BackStackTreatment) -> Unit,
	globalChallenge: (BackStackTreatment) -> Unit,
) {
	val model = hiltViewModel<CohortPageViewModel>()
	val cohort by model.cohort.collectAsState(null)
	val account by model.account.collectAsState(null)
	// The cache key stays null until a cohort with a team id is emitted, and it changes whenever
	// that team id changes.
	val cohortTeam by
		rememberCachedApiDto(cohort?.teamId?.let { TeamDtoFileCacheKey(teamId = it) })
	// Color falls back in order: the cohort's own color, then the team color, then
	// DefaultCohortColor when both are null.
	val cohortColor = rememberColor(
		cohort?.color ?: cohortTeam.payload?.teamColor,
		DefaultColorTokens.DefaultCohortColor
	)

	// Recomputed only when the cohort color changes; it gives the header a foreground color that
	// contrasts with its background.
	val onCohortColor = remember(cohortColor) { cohortColor.contrastColor() }

	val scrollModifier = Modifier
		.fillMaxSize()
		.statusBarsPadding()
		.verticalScroll(rememberScrollState())

	val density = LocalDensity.current
	Column(
		modifier = scrollModifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		CohortPageHeader(
			Modifier.fillMaxWidth(),
			cohortColor,
			onCohortColor,
			cohortTeam.payload?.title ?: "",
			cohort?.publicName ?: "",
			cohort?.squareMediaId ?: cohortTeam.payload?.teamSquareImage,
			back,
		)

		// The gradient runs from the cohort color at the top to the theme background at 125dp and
		// is clamped below that, so the band blends the header into the page. The spacer is also
		// 125dp, so without stats the fade exactly fills the box.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.background(
					Brush.verticalGradient(
						0f to cohortColor,
						1f to MaterialTheme.colorScheme.background,
						startY = 0f,
						endY = with(density) { 125.dp.toPx() },
						tileMode = TileMode.Clamp
					)
				),
			contentAlignment = Alignment.TopStart
		) {
			// Only CLASS cohorts show stats. A null cohort or any other type gets the plain spacer
			// instead.
			if (cohort?.cohortType == ContentTeamCohortType.CLASS) {
				KnowledgeBankScreenMainSection {
					CohortClassStats(
						modifier = Modifier
							.fillMaxWidth()
							.padding(vertical = dimensionResource(R.dimen.padding_vertical_24)),
						cohort?.teamId,
						cohort?.cohortId,
						account?.userId,
						account,
					)
				}
			} else {
				Spacer(Modifier.fillMaxWidth().height(125.dp))
			}
		}
		// Copied into locals so the null checks below smart-cast them to non-null for CohortFeed.
		// The feed shows only when the feed id, team id and cohort id are all present.
		val teamId = cohort?.teamId
		val cohortId = cohort?.cohortId
		if (cohort?.feedId != null && teamId != null && cohortId != null) {
			KnowledgeBankScreenMainSection(Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16))) {
				CohortFeed(
					modifier = Modifier
						.fillMaxWidth()
						.padding(vertical = dimensionResource(R.dimen.padding_vertical_24)),
					teamColor = cohortColor,
					teamId = teamId,
					cohortId = cohortId,
					cohortMedia = cohort?.squareMediaId,
					teamName = cohortTeam.payload?.title,
					userId = account?.userId,
					mapWithShelf = mapWithShelf,
					knowledgeBank = knowledgeBank,
					globalChallenge = globalChallenge,
				)
			}
		}

		// The footer takes the cohort color at 80% alpha, so it tracks the same fallback chain as
		// the header.
		ForTheCuriousMinds(
			modifier = Modifier
				.fillMaxWidth()
				.navigationBarsPadding()
				.padding(vertical = dimensionResource(R.dimen.padding_vertical_64)),
			tint = cohortColor.copy(alpha = 0.8f),
			text = stringResource(R.string.for_curious_minds),
		)
	}
}
