/*
 * Builds a vertically scrolling profile screen: a header tinted with the account's avatar color,
 * then certification, knowledge-bank, memory-prediction and learning-stats sections, and a footer
 * showing the join date. The account and certification count come from a Hilt view model as flows,
 * and nothing inside the column is drawn until the account flow emits a non-null value. The
 * resolved avatar color is reused by the header, a solid spacer band and a gradient that fades
 * into the first section below it. Every navigation action is a caller-supplied lambda, and the
 * main-section helper wraps content in a padded, large-shaped surface.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.app.R
import xyz.calvevan.app.ui.profile.certification.ProfileCertifications
import xyz.calvevan.components.basic.ForTheCuriousMinds
import xyz.calvevan.components.caches.rememberAvatarColor
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.rememberDateLong
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.util.resource.LoadState
import java.util.UUID
import xyz.calvevan.theme.R as ThemeR

/**
 * Navigation lambdas are forwarded to the sections unchanged, except editProfile, which the header
 * triggers with BackStackTreatment.NONE.
 */
@Composable
fun KnowledgeBankScreen(
    back: () -> Unit,
    contentEdits: () -> Unit,
    settings: (BackStackTreatment) -> Unit,
    editProfile: (BackStackTreatment) -> Unit,
    smartSession: (SessionContentType) -> Unit,
    pathwayReviewSession: (UUID, BackStackTreatment) -> Unit,
    allPathwayProgress: () -> Unit,
    allPathwayPredictions: () -> Unit,
    allKnowledgeBank: (BackStackTreatment) -> Unit,
    mapWithShelf: (UUID) -> Unit,
    addCertification: (BackStackTreatment) -> Unit,
    certificationDetails: (UUID, BackStackTreatment) -> Unit,
) {
    val scrollState = rememberScrollState()
    // animateScrollTo is a suspend function, so the header's stampHistory click needs this
    // composition-bound scope to launch it.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(scrollState),
    ) {
        val viewModel = hiltViewModel<KnowledgeBankScreenViewModel>()
        // With an initial value of null, the column stays empty until the view model's account
        // flow delivers an account.
        val account by viewModel.account.collectAsState(initial = null)
        // Starting at 0 hides the certifications section and puts the gradient on the
        // knowledge-bank section until the real count arrives.
        val certCount by viewModel.certificationCount.collectAsState(initial = 0)
        account?.also { nnAccount ->
            val avatarColor by rememberAvatarColor(nnAccount.avatarColorPack, nnAccount.avatarColorPart)
            // While the color loads, the header blends into the background instead of briefly
            // showing the primary color; a successful load with no payload, or a failed load,
            // falls back to primary.
            val avatarColorValue = when (avatarColor.state) {
                LoadState.LOADING -> MaterialTheme.colorScheme.background
                LoadState.SUCCESS -> avatarColor.payload ?: MaterialTheme.colorScheme.primary
                LoadState.FAILED -> MaterialTheme.colorScheme.primary
            }
            // stampHistory scrolls to maxValue, which is the bottom of this column, where the
            // footer sits.
            ProfileHeader(
                modifier = Modifier.fillMaxWidth(),
                accountColor = avatarColorValue,
                entity = account,
                editProfile = { editProfile(BackStackTreatment.NONE) },
                back = back,
                settings = settings,
                contentEdits = contentEdits,
                stampHistory = { scope.launch { scrollState.animateScrollTo(scrollState.maxValue) } },
            )
            // This band uses the same color as the header, so the tint continues below it before
            // the gradient starts.
            Spacer(
                Modifier
                    .height(dimensionResource(ThemeR.dimen.padding_vertical_32))
                    .fillMaxWidth()
                    .background(avatarColorValue),
            )
            // The gradient runs from the avatar color at the section's top edge to the background
            // color at 125dp, converted to pixels with the current density. For example, at
            // density 2.0 that is 250px, and everything below that point is plain background.
            val sectionModifier = Modifier.background(
                Brush.verticalGradient(
                    0f to avatarColorValue,
                    1f to MaterialTheme.colorScheme.background,
                    endY = with(LocalDensity.current) { 125.dp.toPx() },
                ),
            )
            // The gradient goes on the certifications section only when it is shown; otherwise the
            // knowledge-bank section takes it.
            if (certCount > 0) {
                ProfileCertifications(
                    Modifier
                        .fillMaxWidth()
                        .then(sectionModifier)
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                    addCertification,
                    certificationDetails,
                )
            }
            // When certifications are shown, they already carry the gradient, so this section gets
            // a plain modifier to avoid a second fade.
            ProfileKnowledgeBank(
                Modifier
                    .fillMaxWidth()
                    .then(if (certCount != 0) Modifier else sectionModifier),
                smartSession = smartSession,
                allPathwayProgress = allPathwayProgress,
                allKnowledgeBank = allKnowledgeBank,
                mapWithShelf = mapWithShelf,
            )
            ProfileMemoryPrediction(
                Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                allPathwayPrediction = allPathwayPredictions,
                pathwayReviewSession = pathwayReviewSession,
                mapWithShelf = mapWithShelf,
            )
            ProfileLearningStats(Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_16)))
            // The subtitle is null when the account has no join value, so the footer then shows
            // only its text.
            ForTheCuriousMinds(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_64)),
                tint = MaterialTheme.colorScheme.primary.copy(alpha = .8f),
                text = stringResource(R.string.profile_footer_joined),
                subtitle = account?.joined?.let { rememberDateLong(it) },
            )
        }
    }
}

/**
 * The horizontal padding_horizontal_16 is applied outside the surface as an outer margin. The
 * three inner paddings sit inside it, and by default there is no top inner padding.
 */
@Composable
fun KnowledgeBankScreenMainSection(
    modifier: Modifier = Modifier,
    horizontalInnerPadding: Dp = dimensionResource(ThemeR.dimen.padding_horizontal_24),
    bottomInnerPadding: Dp = dimensionResource(ThemeR.dimen.padding_vertical_40),
    topInnerPadding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16)),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Horizontal padding and top/bottom padding are separate modifiers, so callers can change
        // the top and bottom without touching the sides.
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalInnerPadding)
                .padding(top = topInnerPadding, bottom = bottomInnerPadding),
        ) {
            content()
        }
    }
}
