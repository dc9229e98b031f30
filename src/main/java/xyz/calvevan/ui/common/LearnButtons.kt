/*
 * Chooses and draws the row of session buttons from the caller's due-review count and new-content
 * flags. LearnButtons picks a layout and passes each click lambda unchanged to one of three
 * private wrappers. Each wrapper renders through StandardButton with its own label. No state is
 * kept, so the layout is recomputed from the parameters on every recomposition.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R

@Composable
fun LearnButtons(
    modifier: Modifier = Modifier,
    reviewsDueCount: Int,
    hasNewContent: Boolean,
    startSession: () -> Unit,
    startReview: () -> Unit,
    startPreTest: () -> Unit,
    preTest: Boolean,
    forceSingle: Boolean = false,
    fillSingle: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Branches are tried in order, so reviews outrank new content. For example, with 3 reviews
        // due, new content present and forceSingle true, only the review button shows. With no
        // reviews due and no new content, the Row stays empty.
        if (reviewsDueCount > 0 && hasNewContent && !forceSingle)
        {
            // In a pair, both buttons take weight 1f and split the width left after the spacer
            // evenly. The learn button is outlined so the filled one reads as the main action.
            LearnButton(Modifier.weight(1f), secondary = true, startSession = startSession)
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.medium_padding)))
            MasterButton(Modifier.weight(1f), startSession = startReview)
        }
        else if (reviewsDueCount > 0)
        {
            // A lone button spans 60% of the row unless fillSingle asks for the full width.
            MasterButton(Modifier.fillMaxWidth(if (fillSingle) 1f else .6f), startSession = startReview)
        } else if (hasNewContent && preTest && !forceSingle)
        {
            LearnButton(Modifier.weight(1f), secondary = true, startSession = startSession)
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.medium_padding)))
            // The pre-test pairing is reached only when no reviews are due and preTest is set.
            PreTestButton(Modifier.weight(1f), startSession = startPreTest)
        } else if (hasNewContent)
        {
            LearnButton(Modifier.fillMaxWidth(if (fillSingle) 1f else .6f), startSession = startSession)
        }
    }
}

/**
 * Filled by default; when secondary, it uses the outlined colours with a border and no elevation.
 */
@Composable
private fun LearnButton(
    modifier: Modifier = Modifier,
    secondary: Boolean = false,
    startSession: () -> Unit
) {
    StandardButton(
        modifier = modifier,
        onClick = startSession,
        text = R.string.smart_session_btn_read,
        endIcon = { iconModifier ->
            Icon(imageVector = Icons.Rounded.ChevronRight, contentDescription = null, modifier = iconModifier)
        },
        colors = if (secondary) CalvevanButtonDefaults.outlineButtonColors() else CalvevanButtonDefaults.buttonColors(),
        // Outlined variant gets a border and no elevation, the filled one the reverse
        border = if (secondary) CalvevanButtonDefaults.outlineBorder() else null,
        elevation = if (secondary) null else ButtonDefaults.elevation()
    )
}

@Composable
private fun MasterButton(
    modifier: Modifier = Modifier,
    startSession: () -> Unit
) {
    StandardButton(
        modifier = modifier,
        onClick = startSession,
        text = R.string.smart_session_btn_review,
        endIcon = { iconModifier ->
            Icon(imageVector = Icons.Rounded.ChevronRight, contentDescription = null, modifier = iconModifier)
        },
    )
}

/**
 * Has no end icon, and leaves colours, border and elevation to StandardButton's parameter
 * defaults.
 */
@Composable
private fun PreTestButton(
    modifier: Modifier = Modifier,
    startSession: () -> Unit
) {
    StandardButton(
        modifier = modifier,
        onClick = startSession,
        text = R.string.btn_pre_test,
    )
}
