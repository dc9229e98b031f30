/*
 * Provides two small building blocks for pages that scroll as one: a header and a transaction row
 * for a balance list. The header only forwards a resolved title string and the back callback to
 * SimpleHeaderWithClose. The row lays out an icon, a description that takes the spare width, and
 * the signed amount.
 */
package xyz.calvevan.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors

/**
 * The header of a page that scrolls as a whole: the title with a back button, as StaticScreen
 * shows it, for pages that lay out their own list.
 */
@Composable
fun StaticScreenHeader(@StringRes titleResId: Int, navBack: () -> Unit) {
    SimpleHeaderWithClose(text = stringResource(titleResId), onClose = navBack)
}

/**
 * One transaction of the user's balance: its icon, what it was, and the signed change, a gain
 * shown as "+5" in the positive colour and a spending as "-5" in the negative one.
 */
@Composable
fun TransactionRow(
    modifier: Modifier = Modifier,
    transaction: String,
    change: Long,
    @DrawableRes leadingIconResId: Int,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(leadingIconResId),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)),
        )
        // weight(1f) gives the description all the width left after the icon and the amount, so a
        // long text is wrapped rather than pushing the amount off the row.
        Text(
            text = transaction,
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.body1,
        )
        // Zero matches neither sign test, so it shows as "0" with no plus and takes the positive
        // colour, since only a negative change picks negativeText.
        Text(
            text = if (change > 0) "+$change" else change.toString(),
            style = MaterialTheme.typography.h6,
            color = if (change < 0) MaterialTheme.calvevanColors.negativeText else MaterialTheme.calvevanColors.positiveText,
        )
    }
}
