/*
 * Shows the profile's certification section: a header, then either one block per enrolled
 * certification or a placeholder with an add button when the list is empty. The list, the
 * unenrolled count and a per-certification activity count all come from flows on the Hilt view
 * model, collected as Compose state, so the screen recomposes as each one emits. Each activity
 * count decides what a block shows and whether it can be opened. Navigation leaves only through
 * the two callbacks, and every call here passes BackStackTreatment.NONE.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import jallalix.android.util.R as UtilR
import xyz.calvevan.app.R
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenMainSection
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.CalvevanTextButton
import xyz.calvevan.components.basic.ProfileMassiveHeader
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha15
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.rememberColor

/**
 * Renders the certification section of the profile; the caller supplies navigation, with
 * addCertification for the add flow and certificationDetails taking the certification's id for its
 * detail screen.
 */
@Composable
fun ProfileCertifications(
    modifier: Modifier = Modifier,
    addCertification: (BackStackTreatment) -> Unit,
    certificationDetails: (UUID, BackStackTreatment) -> Unit
) {

    // Obtained via hiltViewModel, so the instance is scoped to the current navigation entry or
    // owner and is shared across recompositions rather than recreated.
    val model = hiltViewModel<ProfileCertificationViewModel>()

    // The initial null means the list has not been loaded yet, which is different from an empty
    // list; see the two branches below.
    val enrolledCertifications by model.enrolledCertifications.collectAsState(initial = null)
    // Starts at 0, so the extra add button further down stays hidden until the view model reports
    // at least one certification that is not yet enrolled.
    val unenrolledCertifications by model.unenrolledCount.collectAsState(initial = 0)

    Box(modifier = modifier) {
        KnowledgeBankScreenMainSection {
            ProfileMassiveHeader(
                topText = stringResource(id = R.string.profile_certifications_title_top),
                bottomText = stringResource(id = R.string.profile_certifications_title_bottom),
                icon = ThemeR.drawable.ic_r_certification,
                iconSize = dimensionResource(id = ThemeR.dimen.icon_45),
            )
            // Runs only once the list has emitted; while it is still null, the elvis branch at the
            // end shows a spacer instead. The let block ends in Unit rather than null, so an empty
            // list never falls through to that spacer.
            enrolledCertifications?.let { certifications ->
                if (certifications.isNotEmpty()) {
                    // Composables inside this loop are identified by their position in it, so
                    // state remembered below belongs to the nth block rather than to a particular
                    // certification.
                    for (certification in certifications) {
                        // Keying remember on the id keeps the same flow across recompositions;
                        // calling observeActivityCount directly would hand collectAsState a new
                        // flow on each pass and restart collection. The value is null until the
                        // first emission.
                        val activityCount by remember(certification.id) {
                            model.observeActivityCount(certification.id)
                        }.collectAsState(null)
                        // Builds the accent from the certification's hex string, with
                        // DefaultCertificationColor passed as the fallback; it tints the title,
                        // the spinner, the status text, the widget and the button background.
                        val color = rememberColor(
                            hex = certification.color,
                            fallback = DefaultColorTokens.DefaultCertificationColor
                        )
                        // Recomputed only when the accent changes, and used as the button's
                        // content color so the label stays readable on the accent background.
                        val onAccentColor = remember(color) {
                            color.contrastColor()
                        }

                        HorizontalDivider(modifier = Modifier.fillMaxWidth())


                        // The row opens the details only when the count is known and above zero.
                        // Because activityCount is a delegated local, Kotlin cannot smart-cast it
                        // after the null check, which is why it is asserted non-null there.
                        Row(
                            modifier = Modifier
                                .padding(
                                    vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24)
                                )
                                .clickableWithoutIndication(activityCount != null && activityCount!! > 0) {
                                    certificationDetails(certification.id, BackStackTreatment.NONE)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = certification.title,
                                modifier = Modifier.weight(1f),
                                color = color,
                                style = MaterialTheme.calvevanTypography.h3a,
                            )

                            Icon(
                                painter = painterResource(id = ThemeR.drawable.ic_chevron_right),
                                contentDescription = "more",
                                modifier = Modifier
                                    .width(dimensionResource(id = ThemeR.dimen.icon_8)),
                                tint = LocalContentColor.current,
                            )
                        }

                        // There are three display states. With null (count not loaded yet), a
                        // spacer of widget_large height holds the layout steady. With 0, the
                        // spinner and setting-up message appear at that same height. With any
                        // positive value, for example 3, the prediction widget appears.
                        if (activityCount == null) {
                            Spacer(modifier = Modifier.height(dimensionResource(id = ThemeR.dimen.widget_large)))
                        } else if (activityCount == 0) {
                            // No activities yet: the certification is still being set up
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(dimensionResource(id = ThemeR.dimen.widget_large)),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // Indeterminate spinner, since no progress value is given.
                                CircularProgressIndicator(
                                    color = color
                                )
                                Text(
                                    text = stringResource(id = UtilR.string.certification_setting_up),
                                    modifier = Modifier
                                        .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24))
                                        .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_35)),
                                    color = color,
                                    style = MaterialTheme.calvevanTypography.h3b,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        } else {
                            // This branch is reached only when the count is positive, so the
                            // widget's click condition is always true here.
                            GradePredictionWidget(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_12))
                                    .height(dimensionResource(id = ThemeR.dimen.widget_certifications))
                                    .clickableWithoutIndication(activityCount != null && activityCount!! > 0) {
                                        certificationDetails(
                                            certification.id,
                                            BackStackTreatment.NONE
                                        )
                                    },
                                certification = certification,
                                color = color
                            )
                        }

                        // Always shown, but enabled under the same count-above-zero rule as the
                        // row. For example, a count of 0 or one still loading leaves it disabled,
                        // while a count of 3 lets it open the details for this id.
                        CalvevanStandardButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(id = ThemeR.dimen.padding_vertical_16),
                                    bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_32)
                                ),
                            onClick = {
                                certificationDetails(certification.id, BackStackTreatment.NONE)
                            },
                            text = stringResource(id = UtilR.string.btn_see_details),
                            enabled = activityCount != null && activityCount!! > 0,
                            colors = CalvevanButtonDefaults.defaultButtonColors(
                                containerColor = color,
                                contentColor = onAccentColor,
                            ),
                            shape = CalvevanButtonDefaults.onSurfaceButtonShape
                        )
                    }

                    // Offered only under a non-empty list; the empty-list branch has its own add
                    // button that is always shown.
                    if (unenrolledCertifications > 0) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_16))
                        )

                        CalvevanTextButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = UtilR.string.btn_add_certification_plus),
                            onClick = {
                                addCertification(
                                    BackStackTreatment.NONE
                                )
                            },
                        )
                    }
                } else {

                    // Reached when the list has loaded and holds no certifications. It uses a
                    // thin, translucent white divider, unlike the default dividers between
                    // certification blocks.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_16)),
                        thickness = dimensionResource(id = ThemeR.dimen.border_thin),
                        color = WhiteAlpha15
                    )

                    // Illustration scaled to the full width with its aspect ratio kept, so its
                    // height follows the available width.
                    Image(
                        painterResource(ThemeR.drawable.img_certification_placeholder),
                        contentDescription = "Placeholder",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_12)),
                        contentScale = ContentScale.FillWidth
                    )

                    // Primary call to action when nothing is enrolled; it appears whatever the
                    // unenrolled count is.
                    CalvevanStandardButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
                        onClick = {
                            addCertification(
                                BackStackTreatment.NONE
                            )
                        },
                        text = stringResource(id = UtilR.string.btn_add_certification),
                        startIcon = {
                            Icon(
                                painter = painterResource(id = ThemeR.drawable.ic_plus),
                                contentDescription = null,
                                tint = LocalContentColor.current
                            )
                        },
                    )
                }
            } ?: run {
                // Placeholder shown while the enrolled list is still null, keeping the space below
                // the header reserved until the first emission.
                Spacer(modifier = Modifier.height(dimensionResource(id = ThemeR.dimen.widget_large)))
            }
        }
    }
}
