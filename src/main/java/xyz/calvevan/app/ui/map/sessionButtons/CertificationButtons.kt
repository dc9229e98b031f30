/*
 * Draws the certification session button on the map, with a badge on its corner and a caption
 * under it. The view model's two flows feed derived totals of remaining orbs and due reviews.
 * CertificationUpdateService turns those totals into a session count. That count picks the badge
 * (a number or a tick), the caption (done for today or a time estimate) and what a tap does. When
 * no session is counted, a tap opens a modal instead of starting one, and that modal can still
 * start the session itself.
 */
package xyz.calvevan.app.ui.map.sessionButtons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as UI
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanLongPressButton
import xyz.calvevan.components.basic.NumberInCircle
import xyz.calvevan.components.basic.TickInCircle
import xyz.calvevan.components.modals.CertificationEagerBeaverModal
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.TeamCohortEntity
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha20
import xyz.calvevan.util.extensions.rememberColor

@Composable
fun CertificationButtons(
    modifier: Modifier,
    smartSession: (SessionContentType) -> Unit,
    cohortPages: List<TeamCohortEntity>,
) {
    // The view model comes from Hilt through the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance.
    val model = hiltViewModel<CertificationButtonsViewModel>()
    // Both flows start as null, and every derived value below stays null until the first list
    // arrives, which keeps the badge and caption hidden until then.
    val certificationActivities by model.certificationActivities.collectAsState(null)
    val enrolledCertifications by model.enrolledCertifications.collectAsState(null)

    // A custom colour is used only with exactly one enrolled certification; zero, several or a
    // null list all give the theme primary, which is also passed to rememberColor.
    val txtColor = if (enrolledCertifications?.size == 1) {
        rememberColor(
            enrolledCertifications?.firstOrNull()?.color,
            MaterialTheme.colorScheme.primary,
        )
    } else {
        MaterialTheme.colorScheme.primary
    }

    val sumOfOrbs = remember {
        derivedStateOf {
            // Each activity adds its target minus its progress, so an overshoot subtracts: targets
            // 5 and 3 with progress 2 and 4 give 3 + (-1) = 2.
            certificationActivities?.sumOf { it.orbTarget - it.orbProgress }
        }
    }
    val sumOfReviews = remember {
        // Only the reviews still due at the end are summed, and the result is null while the list
        // is null.
        derivedStateOf { certificationActivities?.sumOf { it.dueReviewsEnd } }
    }

    val sessionCount = remember {
        derivedStateOf {
            // A count is computed only when both sums are non-null, and since both come from the
            // same list they become non-null together.
            sumOfOrbs.value?.let { orbs ->
                sumOfReviews.value?.let { reviews ->
                    CertificationUpdateService.getSessionCount(orbs, reviews)
                }
            }
        }
    }

    val orbTargetsMet = remember {
        // An empty list counts as not met, and a null list also yields false. Progress at or
        // above target leaves a remainder of zero or less, which passes this check.
        derivedStateOf {
            certificationActivities?.let { activities ->
                activities.isNotEmpty() && activities.all { it.orbTarget - it.orbProgress <= 0 }
            } ?: false
        }
    }

    // Shown when a session is requested although nothing is left for today
    val eagerBeaverModal = remember { mutableStateOf(false) }
    // The modal stays in composition while the flag is true; its dismiss callback clears the flag,
    // and its other callback starts a certification session anyway.
    if (eagerBeaverModal.value) {
        CertificationEagerBeaverModal(
            { eagerBeaverModal.value = false },
            canDoExtra = orbTargetsMet.value,
            { smartSession(SessionContentType.CERTIFICATION) },
        )
    }

    // The trailing lambda supplies the button content, and weight(1f) on the column lets it take
    // the space left in that scope.
    MapSessionButtons(
        modifier,
        cohortPages,
        true,
        true,
        false,
    ) {
        Column(
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_12))
                .weight(1f),
        ) {
            Box {
                // A null count is read as 0, so a tap before data loads opens the modal rather
                // than starting a session; the long press does nothing.
                CalvevanLongPressButton(
                    Modifier.fillMaxWidth(),
                    onClick = {
                        if ((sessionCount.value ?: 0) == 0) eagerBeaverModal.value = true
                        else smartSession(SessionContentType.CERTIFICATION)
                    },
                    onLongClick = {},
                    text = stringResource(UI.string.btn_smart_session),
                    containerColor = Color(0xFF424242),
                    contentColor = WhiteAlpha20,
                    startIcon = { iconModifier ->
                        Icon(
                            painterResource(R.drawable.ic_smart_session),
                            contentDescription = null,
                            modifier = iconModifier,
                        )
                    },
                    textStyle = MaterialTheme.calvevanTypography.h4,
                    contentPadding = CalvevanButtonDefaults.contentPaddingLarge,
                )

                // Badge sits on the button's top-end corner, shifted partly outside it
                sessionCount.value?.apply {
                    // Any positive count shows the number, and zero or a negative count shows the
                    // tick, so counts of 3, 0 and -1 give 3, tick and tick.
                    when {
                        this > 0 ->
                            NumberInCircle(
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .size(dimensionResource(R.dimen.icon_32))
                                    .graphicsLayer {
                                        // The shift is a third of the badge's own drawn size, so
                                        // it scales with the dimension; graphicsLayer moves only
                                        // the drawing, so the Box keeps its size and the badge can
                                        // overhang the button.
                                        translationX = size.width / 3f
                                        translationY = -size.height / 3f
                                    },
                                ringWidth = 2.dp,
                                number = this,
                                textColor = txtColor,
                                color = MaterialTheme.colorScheme.onPrimary,
                                numberStyle = MaterialTheme.calvevanTypography.h4,
                                shadowColor = MaterialTheme.calvevanColorScheme.mapIconContentColorMinor.copy(
                                    alpha = 0.15f,
                                ),
                                shadowRadius = 3.dp,
                            )

                        else -> TickInCircle(
                            Modifier
                                .align(Alignment.TopEnd)
                                .size(dimensionResource(R.dimen.icon_32))
                                .graphicsLayer {
                                    // The tick badge uses the same offset as the number badge, so
                                    // both sit in the same spot; it has no ring and a white fill.
                                    translationX = size.width / 3f
                                    translationY = -size.height / 3f
                                },
                            ringWidth = 0.dp,
                            color = Color.White,
                            symbolColor = MaterialTheme.calvevanColorScheme.positiveColor,
                            shadowColor = MaterialTheme.calvevanColorScheme.mapIconContentColorMinor.copy(
                                alpha = 0.15f,
                            ),
                            shadowRadius = 3.dp,
                        )
                    }
                }
            }
            (sessionCount.value?.let { sessionCount ->
                if (sessionCount == 0) {
                    // Only an exact count of zero gives this text, while a negative count falls
                    // through to the time estimate below.
                    stringResource(UI.string.certification_done_for_today)
                } else {
                    // The estimate uses the same two sums as the count, and the fallback to 0
                    // applies only if either sum is null.
                    stringResource(
                        UI.string.certification_total_time,
                        CertificationUpdateService.getTimeEstimateMinutes(
                            sumOfOrbs.value ?: 0,
                            sumOfReviews.value ?: 0,
                        ),
                    )
                }
            })?.let {
                // The caption is drawn only when a string was chosen, which means only after the
                // activities have loaded, and it uses the same colour as the badge number.
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.padding_vertical_8),
                        ),
                    color = txtColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h5,
                )
            }
        }
    }
}
