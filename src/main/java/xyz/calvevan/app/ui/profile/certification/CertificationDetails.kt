/*
 * Shows the detail screen for one certification: a colored header, a grade prediction section, a
 * pace section with a "stay on track" summary and time estimate, and a removal action. All data
 * comes from a Hilt-provided view model through four flows: certification and latest activity,
 * both starting as null, plus removing and removed flags. Nothing below the modals is drawn until
 * a certification is emitted. Three remembered booleans open the grade, pace and removal modals;
 * confirming removal calls model.remove(), and once removed turns true a launched effect calls
 * back. Remaining orbs and reviews are turned into a session count and minute estimate by
 * CertificationUpdateService.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as UtilR
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenMainSection
import xyz.calvevan.components.basic.HeaderBackIcon
import xyz.calvevan.components.basic.triangleDown
import xyz.calvevan.components.modals.CertificationRemovalModal
import xyz.calvevan.components.modals.GradePredictionExplanationModal
import xyz.calvevan.components.modals.PacePredictionExplanationModal
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.rememberColor

/**
 * The opt-in is needed because FlowRow, used for the stay-on-track sentence, is an experimental
 * layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CertificationDetails(
    back: () -> Unit
) {

    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
    // recompositions reuse the same model and flows.
    val model: CertificationDetailsViewModel = hiltViewModel()
    // The null initial value means the first frames show no certification content until the flow
    // emits; the same holds for the latest activity below.
    val certificationState = model.certification.collectAsState(null)
    val latestActivityState = model.latestActivity.collectAsState(null)
    // These two are collected without an initial value, so they are read from a state-holding flow
    // and always have a boolean.
    val removing = model.removing.collectAsState()
    val removed = model.removed.collectAsState()

    // Keyed on the flag, so the effect restarts each time it changes; back runs only when removal
    // has finished, and a false value does nothing.
    LaunchedEffect(removed.value) {
        if (removed.value) {
            back()
        }
    }

    // Plain remember keeps these modal flags across recompositions but not across a recreated
    // activity; each modal is composed only while its flag is true, and its dismiss lambda clears
    // it.
    var gradeExplanationShowing by remember { mutableStateOf(false) }
    if (gradeExplanationShowing) {
        GradePredictionExplanationModal { gradeExplanationShowing = false }
    }

    var paceExplanationShowing by remember { mutableStateOf(false) }
    if (paceExplanationShowing) {
        PacePredictionExplanationModal { paceExplanationShowing = false }
    }

    var removalShowing by remember { mutableStateOf(false) }
    if (removalShowing) {
        CertificationRemovalModal(
            { removalShowing = false },
            {
                // The modal is hidden before remove is started, so the removal row's progress
                // indicator is what the user sees while the model works.
                removalShowing = false
                model.remove()
            }
        )
    }

    // The whole screen body is skipped while the certification is still null.
    certificationState.value?.let { certification ->

        val defaultColor = DefaultColorTokens.DefaultCertificationColor
        // This color drives the header background, the number highlights, both prediction widgets,
        // the legend and the removal spinner.
        val color = rememberColor(certification.color, defaultColor)
        // Recomputed only when the color changes; it is the text color used on top of that
        // background.
        val contrastColor = remember(color) {
            color.contrastColor()
        }

        Column(
            Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            //header
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(color = color)
                    .statusBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeaderBackIcon(Modifier.fillMaxWidth(), back = back)
                // Title and subtitle fall back to an empty string if the state is read as null.
                Text(
                    certificationState.value?.title ?: "",
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_45)
                        )
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                    color = contrastColor,
                    style = MaterialTheme.calvevanTypography.h1
                )

                Text(
                    certificationState.value?.subTitle ?: "",
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_45)
                        ),
                    color = contrastColor,
                    style = MaterialTheme.calvevanTypography.h3
                )
            }

            // Reserves 100dp under the header text, which triangleDown paints in the header color
            // so the colored area continues below the header.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .triangleDown(color, 0f, 0f, 10.dp)
            )

            //body
            KnowledgeBankScreenMainSection(
                Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_24))
                    .clickableWithoutIndication {
                        // A tap anywhere in this section opens the grade explanation.
                        gradeExplanationShowing = true
                    },
                dimensionResource(R.dimen.padding_horizontal_32),
                0.dp,
                dimensionResource(R.dimen.padding_vertical_24)
            ) {
                // The grade widget gets the same certification and resolved color as the rest of
                // the screen.
                GradePredictionWidget(certification = certification, color = color)
            }

            KnowledgeBankScreenMainSection(
                Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_24))
                    .clickableWithoutIndication {
                        paceExplanationShowing = true
                    },
                dimensionResource(R.dimen.padding_horizontal_32),
                0.dp,
                dimensionResource(R.dimen.padding_vertical_24)
            ) {
                // Read once per recomposition of this section; the summary below appears only when
                // an activity exists, while the divider and legend are always shown.
                val latestActivity = latestActivityState.value

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        stringResource(UtilR.string.certification_pace_title),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                            .padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
                        style = MaterialTheme.calvevanTypography.h2
                    )
                    // The info button opens the same pace explanation as tapping the section
                    // itself.
                    IconButton(
                        onClick = {
                            paceExplanationShowing = true
                        },
                        content = {
                            Icon(
                                painter = rememberVectorPainter(image = Icons.Default.Info),
                                contentDescription = "info",
                                modifier = Modifier.width(dimensionResource(R.dimen.icon_18)),
                                tint = MaterialTheme.calvevanColorScheme.colorPrime
                            )
                        }
                    )
                }
                // The widget height comes from a dimension resource, and it fills the section
                // width.
                PacePredictionWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.widget_certifications)),
                    certification = certification,
                    color = color
                )

                if (latestActivity != null) {
                    // Clamped so overshooting the target never gives a negative count, e.g. target
                    // 10 with progress 12 gives -2, then 0.
                    val orbsLeft: Int = (latestActivity.orbTarget - latestActivity.orbProgress).coerceAtLeast(0)
                    // Negative due review counts are clamped to zero in the same way.
                    val reviewsLeft: Int = latestActivity.dueReviewsEnd.coerceAtLeast(0)

                    // Both estimates take the clamped counts, so the service never sees negative
                    // values from here.
                    val sessionCount = CertificationUpdateService.getSessionCount(orbsLeft, reviewsLeft)
                    val minutesLeft = CertificationUpdateService.getTimeEstimateMinutes(orbsLeft, reviewsLeft)

                    // Chooses the sentence variant: both zero gives "done", only orbs left gives
                    // the orbs variant, only reviews left gives the shields variant, and both left
                    // gives the full one; e.g. 3 orbs and 0 reviews selects the orbs array.
                    val stayOnTrack = if (orbsLeft == 0 && reviewsLeft == 0) {
                        stringArrayResource(UtilR.array.certification_stay_on_track_done)
                    } else if (reviewsLeft == 0) {
                        stringArrayResource(UtilR.array.certification_stay_on_track_orbs)
                    } else if (orbsLeft == 0) {
                        stringArrayResource(UtilR.array.certification_stay_on_track_shields)
                    } else {
                        stringArrayResource(UtilR.array.certification_stay_on_track_full)
                    }

                    FlowRow(
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(R.dimen.padding_vertical_16),
                                end = dimensionResource(R.dimen.padding_horizontal_24)
                            ),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Each array entry is laid out as its own Text, so the FlowRow can wrap
                        // the sentence between entries; the end padding on every piece provides
                        // the word spacing.
                        stayOnTrack.forEach { content ->
                            // placeholder entries are replaced by the current numbers and highlighted
                            val amount = when (content) {
                                "session_count" -> sessionCount
                                "orbs_amount" -> orbsLeft
                                "reviews_amount" -> reviewsLeft
                                else -> null
                            }
                            // Numbers are drawn as chips filled with the certification color and
                            // contrast text, while plain entries use the default text color.
                            if (amount != null) {
                                Text(
                                    amount.toString(),
                                    modifier = Modifier
                                        .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                                        .background(color)
                                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                                    color = contrastColor,
                                    style = MaterialTheme.calvevanTypography.h3a
                                )
                            } else {
                                Text(
                                    content,
                                    modifier = Modifier
                                        .padding(end = dimensionResource(R.dimen.padding_horizontal_8)),
                                    style = MaterialTheme.calvevanTypography.h3a
                                )
                            }
                        }
                    }

                    // A positive estimate produces a "this will take you N minutes" line; zero or
                    // less shows the continue-tomorrow text instead.
                    val timeEstimateText = if (minutesLeft > 0) {
                        // Both strings are resolved here because resource lookups are composable
                        // calls and cannot run inside the remember block.
                        val thisWillTakeYou = stringResource(UtilR.string.certification_this_will_take_you)
                        // minutesLeft is passed twice: once to choose the plural form and once as
                        // the format argument, e.g. 25 yields the plural form with 25 substituted.
                        val minutes = pluralStringResource(
                            UtilR.plurals.certification_minutes,
                            minutesLeft,
                            minutesLeft
                        )
                        // The built string is cached per minutesLeft value, so it is rebuilt only
                        // when that number changes.
                        remember(minutesLeft) {
                            AnnotatedString.Builder().apply {
                                append(thisWillTakeYou)
                                // Only the space and the minutes phrase are wrapped in the colored
                                // span; the leading phrase keeps the text style's color, and pop
                                // closes the span.
                                pushStyle(
                                    SpanStyle(
                                        color = color
                                    )
                                )
                                append(" ")
                                append(minutes)
                                pop()
                            }.toAnnotatedString()
                        }
                    } else {
                        // Wrapped in an AnnotatedString so both branches give the Text the same
                        // type.
                        AnnotatedString(stringResource(UtilR.string.certification_continue_tomorrow))
                    }
                    Text(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                        text = timeEstimateText,
                        style = MaterialTheme.calvevanTypography.h3a
                    )
                }

                // The divider separates the pace summary from the chart legend.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(R.dimen.padding_vertical_16))
                )

                // The legend pairs a line icon with each label: the certification color for the
                // ideal pace and white for the user's own pace.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.icon_12)),
                        painter = painterResource(R.drawable.ic_c_line),
                        contentDescription = "prediction",
                        tint = color
                    )
                    Text(
                        stringResource(UtilR.string.certification_pace_legend_ideal),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.padding_horizontal_8),
                                end = dimensionResource(R.dimen.padding_horizontal_16)
                            ),
                        color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        style = MaterialTheme.calvevanTypography.p2
                    )
                    Icon(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.icon_12)),
                        painter = painterResource(R.drawable.ic_c_line),
                        contentDescription = "prediction",
                        tint = Color.White
                    )
                    Text(
                        stringResource(UtilR.string.certification_pace_legend_yours),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.padding_horizontal_8)
                            ),
                        color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        style = MaterialTheme.calvevanTypography.p2
                    )
                }
            }

            // The removal row ignores taps while a removal is running, so the modal cannot be
            // reopened and remove cannot be started twice.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_45))
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                    .clickableWithoutIndication(enabled = !removing.value) {
                        removalShowing = true
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon and the spinner share the same size resource, so swapping them while
                // removing does not shift the label.
                if (!removing.value) {
                    Icon(
                        painter = painterResource(R.drawable.ic_remove),
                        contentDescription = "remove",
                        modifier = Modifier.width(dimensionResource(R.dimen.icon_17)),
                        tint = MaterialTheme.calvevanColorScheme.onBackgroundMinor
                    )
                } else {
                    // The spinner uses the certification color and stays until removing turns
                    // false or removed sends the user back.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.icon_17)),
                        color = color
                    )
                }

                Text(
                    stringResource(UtilR.string.certification_remove),
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_8)),
                    color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                    style = MaterialTheme.calvevanTypography.p1a
                )
            }

            // Trailing space at the end of the scrolled column, below the removal row.
            Spacer(Modifier.height(100.dp))
        }
    }
}
