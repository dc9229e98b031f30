/*
 * Two composables that draw page indicators for a Compose PagerState. PagerDots always draws three
 * equal slots: a dimmed dot on the left when an earlier page exists, a full-colour centre dot when
 * there is more than one page, and a dimmed dot on the right when a later page exists. Empty slots
 * keep their size so the row never shifts. PagerNumber shows the one-based current page between
 * two chevrons and dims each chevron at its end of the range.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import xyz.calvevan.theme.R

@Composable
fun PagerDots(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    dotSize: Dp = dimensionResource(R.dimen.pager_dot_size_default),
    color: Color = LocalContentColor.current
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // On page 0 this slot is a blank spacer with the same size and end padding, so the centre
        // dot stays in place.
        if (pagerState.currentPage > 0) {
            Spacer(
                modifier = Modifier
                    .padding(end = dotSize / 2)
                    .size(dotSize)
                    .background(
                        color = color.copy(alpha = 0.5f),
                        shape = CircleShape
                    )
            )
        } else {
            Spacer(
                modifier = Modifier
                    .padding(end = dotSize / 2)
                    .size(dotSize)
            )
        }

        // With a single page the centre slot is blank too, so a one-page pager shows no dots at
        // all.
        if (pagerState.pageCount > 1) {
            Spacer(
                modifier = Modifier
                    .padding(end = dotSize / 2)
                    .size(dotSize)
                    .background(
                        color = color,
                        shape = CircleShape
                    )
            )
        } else {
            Spacer(
                modifier = Modifier
                    .padding(end = dotSize / 2)
                    .size(dotSize)
            )
        }

        // For example, with pageCount 3 and currentPage 2, 2 < 2 is false and the right slot is
        // blank. This last slot has no end padding because nothing follows it.
        if (pagerState.currentPage < pagerState.pageCount - 1) {
            Spacer(
                modifier = Modifier
                    .size(dotSize)
                    .background(
                        color = color.copy(alpha = 0.5f),
                        shape = CircleShape
                    )
            )
        } else {
            Spacer(
                modifier = Modifier
                    .size(dotSize)
            )
        }
    }
}

@Composable
fun PagerNumber(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    dotSize: Dp = dimensionResource(R.dimen.pager_dot_size_default),
    borderWidth: Dp = dimensionResource(R.dimen.border_thin),
    color: Color = LocalContentColor.current
) {
    // remember has no key, so currentPage is read only once here. Later changes arrive through the
    // collector below.
    val pageState = remember { mutableIntStateOf(pagerState.currentPage) }
    // Keying the effect on pagerState restarts collection if a different state object is passed
    // in. snapshotFlow emits each new currentPage into the local int state.
    LaunchedEffect (pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                pageState.intValue = page
            }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
            imageVector = Icons.Default.ChevronLeft,
            contentDescription = "previous",
            tint = if (pageState.intValue == 0) color.copy(alpha = 0.5f) else color
        )
        // currentPage is zero-based, so page 0 is shown as "1".
        Text(
            text = (pageState.value + 1).toString(),
            style = MaterialTheme.typography.bodySmall
        )
        // When pageCount is 1, page 0 equals both 0 and pageCount - 1, so both chevrons are
        // dimmed.
        Icon(
            modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
            imageVector = Icons.Default.ChevronRight,
            contentDescription = "next",
            tint = if (pageState.intValue == pagerState.pageCount - 1) color.copy(alpha = 0.5f) else color
        )
    }
}
