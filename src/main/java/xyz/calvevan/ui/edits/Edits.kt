/*
 * Shows a pull-to-refresh screen that lists the user's submitted edits as cards, with a
 * placeholder when there are none. EditList gets EditsViewModel from Hilt and collects three
 * values from it as Compose state: the refreshing flag, the edit list and a map of pathways by id.
 * For each edit it looks up the pathway by the edit's pathId and hands both to UserEditItem.
 * UserEditItem checks whether the edit's resolved pathway version is current. It then asks
 * UserEditUtil for the status colour, status text, icon and header text, and adds a comment
 * section when one is present.
 */
package xyz.calvevan.ui.edits

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.useredit.UserEditDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.LabelledDivider
import xyz.calvevan.ui.common.SimpleHeaderWithClose
import xyz.calvevan.ui.common.CalvevanNavButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.util.parse
import xyz.calvevan.util.secondPartColored

/**
 * The opt-ins are needed because pullRefresh and its indicator are experimental Material APIs, and
 * stickyHeader is an experimental Foundation API.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun EditList(navActions: NavActions) {
    UpdateStatusBar(MaterialTheme.colors.isLight)
    val model = hiltViewModel<EditsViewModel>()
    // collectAsState without an initial value only exists for StateFlow, so refreshing always has
    // a current value.
    val refreshing by model.refreshing.collectAsState()
    // The list and the map need initial values. Until they first emit, the list is empty and the
    // placeholder shows, even while the first load is running.
    val list by model.list.collectAsState(initial = emptyList())
    val pathwaysById by model.pathwaysById.collectAsState(initial = emptyMap())

    // A pull gesture calls model.refresh. The indicator stays visible for as long as the view
    // model reports refreshing as true.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = refreshing, onRefresh = model::refresh)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.background,
        contentColor = MaterialTheme.calvevanColors.onBackground,
    ) {
        // pullRefresh sits on the Box so that scrolling in the LazyColumn inside it drives the
        // gesture. clipToBounds keeps anything drawn past the box edges, such as the indicator
        // sliding in, inside the padded area.
        Box(Modifier.systemBarsPadding().clipToBounds().pullRefresh(pullRefreshState)) {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding),
                    ),
            ) {
                // The placeholder is inside the sticky header, so it stays pinned with the title.
                // The header's background colour hides items that scroll underneath it.
                stickyHeader {
                    SimpleHeaderWithClose(
                        modifier = Modifier.background(MaterialTheme.calvevanColors.background),
                        text = stringResource(
                            id = R.string.edits_header,
                        ),
                        onClose = {
                            navActions.navigateToHome()
                        },
                    )
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                    // This branch is chosen only when the collected list has no items, including
                    // before the first emission.
                    if (list.isEmpty()) {
                        // placeholder view
                        Text(
                            text = stringResource(id = R.string.edits_placeholder_one),
                            style = MaterialTheme.typography.h6,
                        )
                        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                        Text(
                            text = stringResource(id = R.string.edits_placeholder_two),
                            style = MaterialTheme.typography.h6,
                        )
                        CalvevanNavButton(
                            modifier = Modifier.padding(
                                end = dimensionResource(id = R.dimen.small_padding),
                            ),
                            onClick = {},
                            icon = R.drawable.ic_edit,
                            text = R.string.learning_session_btn_edit,
                        )
                        Text(
                            text = stringResource(id = R.string.edits_placeholder_three),
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
                // The lookup gives null when the map has no pathway for this pathId. The card then
                // falls back to the plain type header.
                items(list) {
                    UserEditItem(it, pathwaysById[it.pathId])
                }
            }
            // The indicator is placed after the list in the Box, so it draws on top of the list at
            // the top centre.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.calvevanColors.primary,
            )
        }
    }
}


/**
 * Renders one edit card. pathway defaults to null, and a null pathway changes both the version
 * check and the title text.
 */
@Composable
fun UserEditItem(item: UserEditDto, pathway: Pathway2? = null) {
    Surface(
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.standard_padding))
    ) {
        // A missing resolved version and a missing pathway version both count as 0. Resolved 3
        // against pathway 5 is current. Resolved 6 against 5 is not. With no pathway, an edit with
        // no resolved version is current (0 <= 0), but one resolved at 2 is not.
        val isCurrentVersion = (item.resolvedPathwayVersion ?: 0) <= (pathway?.version ?: 0)
        val statusColor = UserEditUtil.statusColor(item.editStatus, isCurrentVersion)
        val statusText = UserEditUtil.statusText(item.editStatus, isCurrentVersion)
        val icon = UserEditUtil.typeIcon(item.type)
        // When the pathway is known, the title combines the error text for the edit type with the
        // pathway's short title, using the colour parsed from its baseColor. Otherwise it is a
        // plain AnnotatedString of the type header.
        val data = pathway?.let {
            secondPartColored(
                UserEditUtil.errorText(item.type), it.shortTitle, Color.parse(pathway.baseColor)
            )
        } ?: AnnotatedString(UserEditUtil.typeHeader(item.type))
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.standard_padding),
                vertical = dimensionResource(id = R.dimen.standard_padding),
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = "${item.type} icon",
                    modifier = Modifier.size(
                        dimensionResource(id = R.dimen.icon_small),
                    ),
                    tint = LocalContentColor.current,
                )
                // weight(1f) gives this column all the width the icon and chip leave over. This
                // keeps the status chip at the end of the row, while long titles wrap instead of
                // pushing it out.
                Column(
                    Modifier
                        .weight(1f)
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.small_padding),
                        ), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data,
                        style = MaterialTheme.typography.h6,
                    )
                    Text(
                        text = UserEditUtil.formattedTime(item.created),
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier.padding(
                            top = dimensionResource(id = R.dimen.small_padding),
                        ),
                    )
                }
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = statusColor,
                ) {
                    // Locale.ROOT keeps the uppercasing the same on every device. Locale-specific
                    // rules, such as the Turkish dotted i, cannot change the status text.
                    Text(
                        text = statusText.uppercase(java.util.Locale.ROOT),
                        style = MaterialTheme.typography.body1,
                        color = Color.White,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.standard_padding),
                            vertical = dimensionResource(id = R.dimen.tiny_padding)
                        )
                    )
                }
            }
            if (item.editStatus == EditStatus.CLOSED_ACCEPTED && !isCurrentVersion) Surface(
                modifier = Modifier.padding(
                    vertical = dimensionResource(id = R.dimen.standard_padding)
                ),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colors.background,
                contentColor = MaterialTheme.calvevanColors.onBackground
            ) {
            }
            // The comment section appears only when calvevanComment is non-null. An empty string
            // still shows the divider and an empty text line.
            item.calvevanComment?.let {
                LabelledDivider(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.standard_padding))
                        .fillMaxWidth(),
                    label = stringResource(R.string.edits_comments_label),
                )
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.small_padding))
                        .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}
