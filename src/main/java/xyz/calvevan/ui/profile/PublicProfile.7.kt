package xyz.calvevan.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.dto.metric.ReportedUserReason
import xyz.calvevan.repo.model.OperationState
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors

// Screen for reporting a public profile: it looks up the view model and its reporting state,
// lets the user pick a reason, and lays out the title, the reason list and the submit button.
@Composable
fun ReportProfileScreen(
    navActions: NavActions
) {

    val pubViewModel: PublicProfileViewModel = hiltViewModel()
    val reportingState by pubViewModel.reportingUserState.collectAsState()
    // Stays null until a row is tapped, and the submit button is disabled while it is null, so the
    // non-null assertion in its click handler only runs once a reason is chosen.
    var chosenReason: ReportedUserReason? by remember { mutableStateOf(null) }

    // Reruns each time the reporting state changes and navigates back only when it becomes
    // SUCCESS; other states leave the screen open.
    LaunchedEffect(reportingState) {
        if (reportingState == OperationState.SUCCESS) {
            // Reporting was successful. Should take the user back to the previous screen.
            navActions.back()
        }
    }

    // The back icon, the texts, the divider tint (at 40% alpha) and the circle borders all take
    // their color from this content color.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {

        // The system bar and side padding sit outside the scroll, so they stay fixed while the
        // content scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .verticalScroll(rememberScrollState())
        ) {

            // Top Bar with title.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {

                IconButton(
                    onClick = navActions.back,
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }

                Text(
                    stringResource(
                        R.string.public_profile_report_title,
                        pubViewModel.handle?.let { "@$it" } ?: "user"
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.h5
                )
            }

            // Shown only while the report request is in progress.
            if (reportingState == OperationState.IN_PROGRESS) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.primary
                )
            }

            // Info + reason picker.
            Divider(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding))
                    .fillMaxWidth()
                    .width(dimensionResource(R.dimen.border_standard)),
                color = LocalContentColor.current.copy(0.4f)
            )

            Text(
                stringResource(R.string.public_profile_report_text),
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(R.dimen.medium_padding)
                    ),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Start
            )

            // Rows follow the enum's declaration order. The when has no else branch, so a new
            // reason fails to compile until it gets a label.
            ReportedUserReason.values().forEachIndexed { _, reason ->
                val text = when (reason) {
                    ReportedUserReason.AVATAR -> stringResource(R.string.public_profile_report_reason_avatar)
                    ReportedUserReason.HANDLE -> stringResource(R.string.public_profile_report_reason_handle)
                    ReportedUserReason.OTHER -> stringResource(R.string.public_profile_report_reason_other)
                }
                // The selected reason's circle is filled with the primary color and the others
                // with the background color, so the circles act as radio buttons.
                val color = if (chosenReason == reason) MaterialTheme.colors.primary
                else MaterialTheme.calvevanColors.background
                // Modifier order matters here: clickable sits outside the bottom padding, so the
                // gap below each row is also tappable, while the background is drawn inside that
                // gap so rows look separate; the last padding insets the content within the
                // background.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(onClick = { chosenReason = reason })
                        .padding(bottom = dimensionResource(R.dimen.medium_padding))
                        .background(
                            MaterialTheme.calvevanColors.alternativeSurface,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.medium_padding)
                        )
                ) {
                    Box(
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
                            .background(color, shape = CircleShape)
                            .border(
                                dimensionResource(R.dimen.border_standard),
                                LocalContentColor.current,
                                shape = CircleShape
                            )
                    )
                    Text(
                        text,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_padding)),
                        style = MaterialTheme.typography.h6
                    )
                }
            }

            // Report button.
            StandardButton(
                modifier = Modifier.fillMaxWidth(0.7f),
                onClick = {
                    pubViewModel.report(chosenReason!!)
                },
                text = stringResource(R.string.btn_submit),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                enabled = chosenReason != null
            )
        }
    }
}
