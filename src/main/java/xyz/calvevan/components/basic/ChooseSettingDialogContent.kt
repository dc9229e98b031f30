/*
 * Draws the body of a dialog that lets the user pick one setting from a list. The Content function
 * extends ColumnScope, so it can only be called from inside a column-style parent such as a dialog
 * column. It shows the label as a headline, then one full-width button per option with that
 * option's description under it. A click hands the option's position back through onChoose, and
 * the caller maps that index back into the same options list.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.screens.ChooseSettingOption
import xyz.calvevan.theme.R

/**
 * The label, options and callback are fixed when an instance is built, so showing a different list
 * means building a new instance.
 */
internal class ChooseSettingDialogContent(
    private val label: String,
    private val options: List<ChooseSettingOption>,
    private val onChoose: (Int) -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                label,
                style = MaterialTheme.typography.headlineMedium,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))

            // The index passed to onChoose is the option's position in options, so the first
            // button reports 0. An empty list leaves only the label and one spacer.
            options.forEachIndexed { index, option ->
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = {
                        onChoose(index)
                    },
                    text = option.label,
                )
                Text(
                    option.description,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
            }
        }
    }
}
