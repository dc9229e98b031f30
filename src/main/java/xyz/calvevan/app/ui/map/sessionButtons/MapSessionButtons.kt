/*
 * Builds the map screen's bottom controls: a row with a round knowledge-bank button, a
 * caller-supplied main button and a round challenge button, optionally topped by a team pill and a
 * map notification. MapSessionButtons only arranges the pieces. Each private button takes its
 * default click action from LocalMainNavActions and passes BackStackTreatment.NONE when tapped.
 * The team pill reads the first cohort in the list, loads that team's cached data by id, and takes
 * its colours from the cohort or the loaded team. Disabled buttons keep their size but switch to a
 * grey fill with dimmed content.
 */
package xyz.calvevan.app.ui.map.sessionButtons

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.app.navigation.LocalMainNavActions
import xyz.calvevan.app.ui.notification.MapNotification
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.cache.TeamDtoFileCacheKey
import xyz.calvevan.data.entity.account.TeamCohortEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.GreyAlpha60
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha20
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.rememberColor

/**
 * Displays the knowledge bank and challenge buttons in line with a given [mainButton].
 * Unless [hideCohorts] is set, also displays the first cohort's team abbreviation and a map notification above them.
 */
@Composable
fun MapSessionButtons(
    modifier: Modifier,
    cohortPages: List<TeamCohortEntity>,
    knowledgeBankEnabled: Boolean = true,
    challengeEnabled: Boolean = true,
    hideCohorts: Boolean,
    mainButton: @Composable RowScope.() -> Unit,
) {
    // animateContentSize makes the height change animate when hideCohorts flips and the pill and
    // notification appear or disappear.
    Column(modifier = modifier.animateContentSize()) {
        if (!hideCohorts) {
            // An empty cohortPages list makes the pill draw nothing, but the notification below is
            // still shown.
            CohortPageButton(cohortPages = cohortPages)
            MapNotification(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_30),
                        end = dimensionResource(R.dimen.padding_horizontal_30),
                    )
                    .padding(vertical = dimensionResource(R.dimen.padding_vertical_24))
            )
        }
        // Top alignment lines up the icon circles of all three buttons, because each side button
        // is taller than its circle by the label beneath it.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_8)),
            verticalAlignment = Alignment.Top,
        ) {
            KnowledgeBankButton(enabled = knowledgeBankEnabled)
            // mainButton runs in this RowScope, so it can use weight or align modifiers to fill
            // the space between the two side buttons.
            mainButton()
            ChallengeButton(enabled = challengeEnabled)
        }
    }
}

/**
 * The onClick default is read from LocalMainNavActions during composition, so callers here pass
 * only enabled. Because enabled also goes to clickableWithoutIndication, a disabled button ignores
 * taps but keeps the same layout.
 */
@Composable
private fun KnowledgeBankButton(
    onClick: (BackStackTreatment) -> Unit = LocalMainNavActions.current.navigateToProfile,
    enabled: Boolean = true,
) {
    Column(
        modifier = Modifier
            .clickableWithoutIndication(enabled = enabled) {
                onClick(BackStackTreatment.NONE)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Modifier order matters: size fixes the circle at button_height, background paints
            // that whole circle, and the padding applied afterwards shrinks only the drawn glyph
            // inside it.
            Icon(
                painter = painterResource(R.drawable.ic_c_brain_explode_left),
                contentDescription = "knowledge bank",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.button_height))
                    .background(
                        if (enabled) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            // When the button is disabled, the fill turns to a fixed dark grey
                            // while the icon and label are dimmed to WhiteAlpha20.
                            Color(0xFF424242)
                        },
                        CircleShape
                    )
                    .padding(dimensionResource(R.dimen.padding_icon_12)),
                tint = if (enabled) MaterialTheme.colorScheme.onPrimary else WhiteAlpha20,
            )
        }
        // When enabled, the label uses LocalContentColor, so it follows the surrounding content
        // colour rather than the primary palette.
        Text(
            text = stringResource(xyz.calvevan.app.R.string.profile_knowledge_bank_title_both_line_break),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_4)),
            color = if (enabled) LocalContentColor.current else WhiteAlpha20,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5
        )
    }
}

/**
 * Mirrors KnowledgeBankButton with a crown icon and navigateToGlobalChallenge as the default click
 * action, so the two side buttons share one shape.
 */
@Composable
private fun ChallengeButton(
    onClick: (BackStackTreatment) -> Unit = LocalMainNavActions.current.navigateToGlobalChallenge,
    enabled: Boolean = true,
) {
    Column(
        modifier = Modifier
            .clickableWithoutIndication(enabled = enabled) {
                onClick(BackStackTreatment.NONE)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            Icon(
                painter = painterResource(R.drawable.ic_c_crown),
                contentDescription = "Challenge",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.button_height))
                    .background(
                        if (enabled) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            // This is the same fill as the disabled knowledge bank button, so the
                            // two disabled side buttons match.
                            Color(0xFF424242)
                        },
                        CircleShape
                    )
                    .padding(dimensionResource(R.dimen.padding_icon_12)),
                tint = if (enabled) MaterialTheme.colorScheme.onPrimary else WhiteAlpha20,
            )
        }
        // Invisible label that keeps the same height as the knowledge bank button
        Text(
            text = stringResource(xyz.calvevan.app.R.string.profile_knowledge_bank_title_both_line_break),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.padding_vertical_4))
                .alpha(0f),
            color = Color.Transparent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5
        )
    }
}

@Composable
private fun CohortPageButton(
    cohortPages: List<TeamCohortEntity>,
    onClick: (UUID, BackStackTreatment) -> Unit = LocalMainNavActions.current.navigateToCohort,
) {
    // firstOrNull returns null for an empty list, which sends control to the else branch so
    // nothing is drawn.
    val teamDto = cohortPages.firstOrNull()
    when {
        cohortPages.isNotEmpty() && teamDto != null -> {
            // The fetch is keyed by the cohort's teamId, so a different first cohort loads a
            // different team. The payload can be null, which is why it is read with a safe call.
            val teamDtoResult = rememberCachedApiDto(
                key = TeamDtoFileCacheKey(
                    teamId = teamDto.teamId,
                )
            )
            val team = teamDtoResult.value.payload
            // The cohort's own colour takes priority. The fetched team colour is used only when
            // the cohort colour is null, and Color.Black is passed as the fallback.
            val backgroundColor = rememberColor(
                hex = teamDto.color ?: team?.teamColor,
                fallback = Color.Black
            )
            // The contrast colour is recomputed only when backgroundColor changes. contrastColor
            // chooses black or white so the icon and text stay readable on the pill.
            val contentColor = remember(backgroundColor) {
                backgroundColor.contrastColor(
                    dark = Color.Black,
                    bright = Color.White
                )
            }
            // The full-width Box with TopEnd alignment pushes the pill to the right edge, inside
            // the 24dp-start and 30dp-end margins.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_24),
                        end = dimensionResource(R.dimen.padding_horizontal_30),
                    ),
                contentAlignment = Alignment.TopEnd,
            ) {
                // The click handler comes before the padding, so the 6dp top padding and the
                // bottom padding are part of the tap target too. The 6dp top padding leaves room
                // for the halo drawn 6dp above the pill.
                Column(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            onClick(teamDto.cohortId, BackStackTreatment.NONE)
                        }
                        .padding(
                            top = 6.dp,
                            bottom = dimensionResource(R.dimen.padding_vertical_16),
                        )
                        .width(dimensionResource(R.dimen.button_height))
                        .drawBehind {
                            // The halo extends 6dp beyond the pill on every side. Its corner
                            // radius is half the widened width, so the ends are fully round. For
                            // example, a 48dp-wide pill gets a 60dp-wide halo with a 30dp radius.
                            drawRoundRect(
                                color = GreyAlpha60,
                                topLeft = Offset(-6.dp.toPx(), -6.dp.toPx()),
                                size = Size(
                                    width = size.width + (2 * 6.dp.toPx()),
                                    height = size.height + (2 * 6.dp.toPx()),
                                ),
                                cornerRadius = CornerRadius(
                                    x = (size.width + (2 * 6.dp.toPx())) / 2,
                                    y = (size.width + (2 * 6.dp.toPx())) / 2,
                                ),
                            )
                        }
                        .background(backgroundColor, MaterialTheme.calvevanShapes.pillShape)
                        .padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon and the abbreviation both use contentColor, so they contrast with
                    // whichever background colour was chosen.
                    Icon(
                        painter = painterResource(R.drawable.ic_c_team),
                        contentDescription = "Team",
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_25)),
                        tint = contentColor,
                    )
                    // nameAbbreviation is shown when present. Otherwise the label is the first
                    // three characters of publicName, or fewer if the name is shorter: "Harbor"
                    // gives "Har", "Jo" gives "Jo", and an empty name gives an empty label.
                    Text(
                        text = teamDto.nameAbbreviation
                            ?: teamDto.publicName.substring(
                                0,
                                minOf(
                                    3,
                                    teamDto.publicName.length
                                )
                            ),
                        color = contentColor,
                        style = MaterialTheme.calvevanTypography.h4,
                    )
                }
            }
        }
        else -> {
            // no-op
        }
    }
}
