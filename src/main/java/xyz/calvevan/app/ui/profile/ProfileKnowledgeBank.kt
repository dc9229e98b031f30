/*
 * Builds the profile's knowledge bank screen in Compose. It shows a header, a knowledge bank
 * section fed by orbs from one Hilt view model, and a currently-learning list fed by pathway tiles
 * from a second view model. Both flows are collected with null as the starting value, so each
 * section first shows a blank placeholder, then either an empty-state message or real content once
 * a value arrives. No navigation happens here: each tap is forwarded to one of the lambdas passed
 * into ProfileKnowledgeBank, for example smartSession for the review button or allKnowledgeBank
 * when a grid overflows.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.PathwayProgress
import xyz.calvevan.components.profile.PathwayProgress
import xyz.calvevan.components.basic.ProfileMassiveHeader
import xyz.calvevan.components.knowledgeBank.KnowledgeBank
import xyz.calvevan.components.knowledgeBank.SeeAllButton
import xyz.calvevan.components.knowledgeBank.rememberKnowledgeBankState
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import java.util.UUID

/**
 * Lays out the header, the knowledge bank section and the currently-learning section in that order
 * inside KnowledgeBankScreenMainSection, passing each section only the callbacks it uses.
 */
@Composable
fun ProfileKnowledgeBank(
    modifier: Modifier,
    smartSession: (SessionContentType) -> Unit,
    allPathwayProgress: () -> Unit,
    allKnowledgeBank: (BackStackTreatment) -> Unit,
    mapWithShelf: (UUID) -> Unit,
) {
    val viewModel: ProfileKnowledgeBankViewModel = hiltViewModel()
    // Starting from null rather than an empty list lets SectionKnowledgeBank tell "not loaded yet"
    // apart from "loaded, no orbs", and it draws a different branch for each.
    val orbs = viewModel.orbs.collectAsState(initial = null)

    Box(modifier) {
        KnowledgeBankScreenMainSection {
            ProfileMassiveHeader(
                stringResource(id = R.string.profile_knowledge_bank_title_top),
                stringResource(id = R.string.profile_knowledge_bank_title_bottom),
                xyz.calvevan.theme.R.drawable.ic_r_knowledge_bank
            )
            // Passing true for collapsed caps the safe grid at 14 rows and the at-risk grid at 10;
            // anything beyond those caps sets overflow and shows the see-all label.
            SectionKnowledgeBank(orbs.value, true, smartSession, allKnowledgeBank)
            SectionCurrentlyLearning(allPathwayProgress, mapWithShelf)
        }
    }
}

/**
 * Picks one of three states from the tiles list: null shows a single empty surface, an empty list
 * shows a message plus two empty surfaces, and otherwise it draws up to three PathwayProgress
 * tiles, with a see-all button when there are more.
 */
@Composable
private fun SectionCurrentlyLearning(
    allPathwayProgress: () -> Unit,
    mapWithShelf: (UUID) -> Unit,
) {
    // Gets a separate Hilt view model, so tile loading is independent of the orbs flow above; it
    // also starts from null, which the first branch below treats as still loading.
    val viewModel: PathwayProgressViewModel = hiltViewModel()
    val tiles = viewModel.tilesByPathway.collectAsState(null)

    Text(
        text = stringResource(id = R.string.profile_knowledge_bank_currently_learning),
        modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
        style = MaterialTheme.calvevanTypography.h4
    )
    if (tiles.value == null) {
        // Placeholder
        Surface(
            Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
            contentColor = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
        ) {
        }
    } else if (tiles.value?.isEmpty() == true) {
        // No active pathways.
        // Placeholder
        Text(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            text = stringResource(R.string.profile_knowledge_bank_currently_learning_placeholder),
            style = MaterialTheme.calvevanTypography.p2,
            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor
        )
        // Two blank surfaces stand in for tiles beneath the "no active pathways" text.
        repeat(2) {
            Surface(
                Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_surfaces)),
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
                contentColor = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
            ) {
            }
        }
    } else {
        // Draws at most three tiles: with 5 tiles, indexes 0 to 2 are drawn and the button below
        // appears; with 2 tiles, both are drawn and there is no button.
        repeat((tiles.value?.size ?: 0).coerceAtMost(3)) {
            // Because of getOrNull and the null check, an index that no longer exists draws
            // nothing instead of throwing.
            val tile = tiles.value?.getOrNull(it)
            if (tile != null) {
                // A tap passes that tile's pathId to mapWithShelf.
                PathwayProgress(tile, onClick = { mapWithShelf(tile.pathId) })
            }
        }
        // This threshold matches the cap of three above, so the button appears only when some
        // tiles are hidden; it calls allPathwayProgress.
        if ((tiles.value?.size ?: 0) > 3) {
            SeeAllButton(Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_surfaces)),
                allPathwayProgress
            )
        }
    }
}

/**
 * Branch order matters: orbs?.isEmpty() == true is false for null, so a null list skips the first
 * branch and reaches the placeholder, while an empty list gets the no-progress message.
 */
@Composable
fun SectionKnowledgeBank(
    orbs: List<OrbEntity>?,
    collapsed: Boolean,
    smartSession: (SessionContentType) -> Unit,
    allKnowledgeBank: (BackStackTreatment) -> Unit,
        ) {
    // When the list is empty, the message is followed by an eight-column, unlabeled grid given
    // that same empty list.
    if (orbs?.isEmpty() == true) {
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            text = stringResource(R.string.profile_knowledge_bank_no_progress),
            style = MaterialTheme.calvevanTypography.p2,
            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor
        )

        // BoxWithConstraints supplies maxWidth, which rememberKnowledgeBankState uses to size the
        // grid to the space actually available.
        BoxWithConstraints() {
            val width = maxWidth
            val knowledgeBankState = rememberKnowledgeBankState(maxWidth = width, columns = 8, lessRounded = false, showOrbLabels = false)
            KnowledgeBank(state = knowledgeBankState, orbs = orbs)
        }

    } else if (orbs == null) {
        // Placeholder
        BoxWithConstraints() {
        }
    } else {
        // Safe section
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            text = stringResource(R.string.profile_knowledge_bank_safe_title),
            style = MaterialTheme.calvevanTypography.h4
        )

        BoxWithConstraints() {
            val width = maxWidth
            // The safe grid uses five labeled columns; when not collapsed, Int.MAX_VALUE rows
            // means it is effectively uncapped, so overflow can only come from the collapsed limit
            // of 14.
            val knowledgeBankState = rememberKnowledgeBankState(maxWidth = width, columns = 5, maxRows = if (collapsed) 14 else Int.MAX_VALUE, lessRounded = false, showOrbLabels = true)
            // Overflow is read when the click happens, so tapping the grid opens the full bank
            // only while rows are being hidden, and does nothing otherwise.
            val overflow = knowledgeBankState.overflow.collectAsState()
            KnowledgeBank(
                Modifier
                    .align(Alignment.TopCenter)
                    .clickableWithoutIndication(onClick = {
                        if (overflow.value) allKnowledgeBank(BackStackTreatment.NONE)
                    }),
                knowledgeBankState,
                orbs,
                dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_20)
            )
            // The see-all label is aligned to the bottom end of the same box and drawn on top of
            // the grid's lower corner.
            if (overflow.value) {
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24),
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12)
                        ),
                    text = stringResource(id = jallalix.android.util.R.string.btn_see_all_plus_chevron),
                    style = MaterialTheme.calvevanTypography.p2,
                    color = Color(0xFFA4A4A4)
                )
            }
        }

        // At risk section
        Text(
            modifier = Modifier.padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            text = stringResource(R.string.profile_knowledge_bank_risk_title),
            style = MaterialTheme.calvevanTypography.h4
        )

        BoxWithConstraints() {
            val width = maxWidth
            // The at-risk grid passes no columns value and uses lessRounded = true with no labels,
            // and it is capped at 10 rows when collapsed; it is given the same orbs list as the
            // safe grid.
            val knowledgeBankState = rememberKnowledgeBankState(maxWidth = width, maxRows = if (collapsed) 10 else Int.MAX_VALUE, lessRounded = true, showOrbLabels = false)
            // rows drives both the empty-state text and whether the strengthen button is enabled,
            // so both update together when the state's rows change.
            val rows = knowledgeBankState.rows.collectAsState()
            val overflow = knowledgeBankState.overflow.collectAsState()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Wrapping the grid and its label in one Box lets the label align to the grid's
                // bottom-end corner and makes the tap area cover both.
                Box(
                    Modifier.clickableWithoutIndication(onClick = {
                        if (overflow.value) allKnowledgeBank(BackStackTreatment.NONE)
                    })
                ) {
                    KnowledgeBank(state = knowledgeBankState, orbs = orbs, overflowSpacing = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_20))
                    if (overflow.value) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24),
                                    bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12)
                                ),
                            text = stringResource(id = jallalix.android.util.R.string.btn_see_all_plus_chevron),
                            style = MaterialTheme.calvevanTypography.p2,
                            color = Color(0xFFA4A4A4)
                        )
                    }
                }
                // An empty rows list means the at-risk grid drew nothing, so a message takes its
                // place above the button.
                if (rows.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.profile_knowledge_bank_risk_empty),
                        style = MaterialTheme.calvevanTypography.p2,
                        color = MaterialTheme.calvevanColorScheme.onBackgroundMinor
                    )
                }
                // Starts a REVIEW smart session and is disabled while there are no at-risk rows;
                // the disabled colors put half-alpha onBackground text on the background color.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    onClick = { smartSession(SessionContentType.REVIEW) },
                    text = stringResource(id = jallalix.android.util.R.string.btn_strengthen),
                    startIcon = { },
                    colors = CalvevanButtonDefaults.defaultButtonColors(
                        disabledContainerColor = MaterialTheme.colorScheme.background,
                        disabledContentColor = MaterialTheme.colorScheme.onBackground.copy(alpha = .5f)
                    ),
                    contentPadding = CalvevanButtonDefaults.contentPaddingLarge,
                    enabled = rows.value.isNotEmpty()
                )
            }
        }

    }

}
