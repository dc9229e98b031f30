/*
 * Draws header bars made of a padded row holding an h5 title and a close icon button, with a
 * full-width 1dp divider under the row. One variant puts the title at the start and the close
 * button at the end. The other puts the close button first, centres the title between two spacers
 * and adds a caller-supplied trailing button. Neither keeps state, and the close callback goes
 * straight to the icon button's onClick.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.R

@Composable
fun SimpleHeaderWithClose(modifier: Modifier = Modifier, text: String, onClose: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                style = MaterialTheme.typography.h5,
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen.standard_padding),
                    horizontal = dimensionResource(R.dimen.small_padding)
                ),
                text = text
            )
            // The weighted spacer takes the width left after the title and button, which pushes
            // the close button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Tinted with LocalContentColor, so the line matches the surrounding text and icon colour
        // instead of Divider's default colour.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = LocalContentColor.current
        )
    }
}

@Composable
fun HeaderWithCloseAndButton(
    modifier: Modifier = Modifier,
    text: String,
    onClose: () -> Unit,
    button: @Composable RowScope.() -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            // Both spacers have weight 1f, so they split the leftover width equally. The title is
            // centred on the row only when the close button and the trailing button are equally
            // wide. With a 48dp close button and a 96dp trailing button, the title's centre sits
            // 24dp left of the row's centre.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                style = MaterialTheme.typography.h5,
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen.standard_padding),
                    horizontal = dimensionResource(R.dimen.small_padding)
                ),
                text = text
            )
            Spacer(modifier = Modifier.weight(1f))
            // The slot runs with this Row as receiver, so the caller can use RowScope modifiers
            // such as weight or align.
            this.button()
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = LocalContentColor.current
        )
    }
}
