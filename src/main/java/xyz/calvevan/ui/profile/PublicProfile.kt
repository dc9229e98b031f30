package xyz.calvevan.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.dto.profile.PublicPathDataDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity

@Composable
fun PublicProfilePathList(
    modifier: Modifier = Modifier,
    paths: List<PublicPathDataDto>?,
    allPaths: State<List<Pathway2>?>,
    isLoggedInUser: Boolean,
    ratingsPublic: Boolean,
    onClickPath: (id: UUID) -> Unit,
    loggedInUserPathIds: List<UUID>? = null,
    privateProfile: UserProfileEntity? = null,
) {
    // This lookup by id is rebuilt only when allPaths.value changes, not on every recomposition.
    val allPathsMap by remember {
        derivedStateOf {
            allPaths.value?.associateBy { it.id }
        }
    }

    // Splitting is keyed on paths. A null list gives null sections, and both headers are then
    // skipped.
    val activePaths = remember(paths) {
        // Completion is compared exactly to 1f. A rate such as 0.999f counts as in progress.
        paths?.filter { it.completionRate != 1f }
    }

    val completedPaths = remember(paths) {
        paths?.filter { it.completionRate == 1f }
    }

    // Nothing is rendered until allPaths holds a list. While it is null, even known paths stay
    // hidden, because each row needs its Pathway2.
    allPathsMap?.let { pathsMap ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (activePaths?.isNotEmpty() == true) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_in_progress),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding) * 1.5f),
                    style = MaterialTheme.typography.h5
                )
                activePaths.forEach {
                    val pathway = pathsMap[it.pathId]
                    // Entries whose pathId is not in allPaths are dropped silently. The header
                    // above them still shows, even if every entry is dropped.
                    if (pathway != null) {
                        PathwayInProgress(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                            pathway = pathway,
                            completionRate = it.completionRate,
                            masteryRate = it.masteryRate,
                            isLoggedInUser = isLoggedInUser,
                            rating = it.rating,
                            ratingsPublic = ratingsPublic,
                            onClick = {
                                onClickPath(pathway.id)
                            },
                            isInLoggedInUserPaths = loggedInUserPathIds?.contains(pathway.id) == true,
                            privateProfile = privateProfile,
                        )
                    }
                }
            }
            if (completedPaths?.isNotEmpty() == true) {
                // The gap is added only when both sections are shown, so a lone completed list
                // starts flush at the top.
                if (activePaths?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
                }

                Text(
                    text = stringResource(R.string.public_profile_path_list_completed),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding) * 1.5f),
                    style = MaterialTheme.typography.h5
                )

                completedPaths.forEach {
                    val pathway = pathsMap[it.pathId]
                    if (pathway != null) {
                        PathwayCompleted(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                            pathway = pathway,
                            masteryRate = it.masteryRate,
                            isLoggedInUser = isLoggedInUser,
                            rating = it.rating,
                            ratingsPublic = ratingsPublic,
                            onClick = {
                                onClickPath(pathway.id)
                            },
                            isInLoggedInUserPaths = loggedInUserPathIds?.contains(pathway.id) == true,
                            privateProfile = privateProfile,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun UserImage(url: String?) {

    val configuration = LocalConfiguration.current

    val shape = RectangleShape

    // The minimum height is half the screen width. For example, a 360dp-wide screen gets 180dp.
    // This keeps the gray box visible before the image loads and behind any letterboxing from
    // ContentScale.Fit.
    Box(
        modifier = Modifier
            .background(
                color = Color.Gray.copy(alpha = 0.25f),
                shape = shape
            )
            .clip(shape)
            .heightIn(min = (configuration.screenWidthDp / 2).dp)
            .fillMaxWidth()
    ) {
        CalvevanImage(
            url = url,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
