/*
 * Draws the start screen shown before a pre- or post-test for one pathway: a vertically
 * scrollable, centred column with a header, two lines of text and a get-started button. The header
 * string is chosen by the test type, and the pathway's short title inside it is coloured with the
 * pathway's base colour. Tapping the button calls next, so the caller decides what follows.
 */
package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.util.parse
import xyz.calvevan.util.partColored

@Composable
fun PrePostTestStart(
    modifier: Modifier = Modifier,
    type: PrePostTestType,
    pathway2: Pathway2,
    next: () -> Unit
) {

    // The when covers both PrePostTestType values, and each branch formats its own header string
    // with the pathway's short title as the argument.
    val headerFull = when (type) {
        PrePostTestType.PRE -> stringResource(id = R.string.pre_test_start_screen_header, pathway2.shortTitle)
        PrePostTestType.POST -> stringResource(id = R.string.post_test_start_screen_header, pathway2.shortTitle)
    }

    // Highlight the pathway title inside the header in the pathway's colour
    val header = remember(headerFull) {
        // The styled header is rebuilt only when headerFull changes, for example when the type or
        // the title changes; partColored is given the short title as the part of the text to tint.
        partColored(
            headerFull,
            toColor = pathway2.shortTitle,
            color = Color.parse(pathway2.baseColor)
        )
    }

    // This large padding is shared by all the fixed spacers, and the gap under the header uses
    // twice this value.
    val xp = dimensionResource(id = R.dimen.large_padding)

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(xp))

        // Weights of 0.5 here and 1 above and below the button split any leftover height in the
        // ratio 0.5 : 1 : 1.
        Spacer(modifier = Modifier.weight(0.5f))

        Text(
            text = header,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )

        Spacer(modifier = Modifier.height(xp * 2))

        Text(
            text = stringResource(id = R.string.pre_test_start_screen_text_top, pathway2.shortTitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        Text(
            text = stringResource(id = R.string.pre_test_start_screen_text_bottom),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )

        Spacer(modifier = Modifier.height(xp))

        Spacer(modifier = Modifier.weight(1f))

        StandardButton(
            modifier = Modifier.fillMaxWidth(0.7f),
            onClick = next,
            text = stringResource(id = R.string.btn_get_started)
        )

        Spacer(modifier = Modifier.weight(1f))

        // This bottom padding matches the top spacer, so the content keeps a margin at both ends
        // whatever the weights get.
        Spacer(modifier = Modifier.height(xp))
    }
}
