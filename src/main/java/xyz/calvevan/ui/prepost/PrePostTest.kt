package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PrePostTest(
    onClickClose: () -> Unit,
    chatResponse: @Composable () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(30.dp))

        IconButton(onClick = onClickClose) {
            Icon(
                Icons.Filled.Close,
                "close",
                tint = MaterialTheme.colors.onBackground
            )
        }

        Spacer(modifier = Modifier.height(50.dp))

        // weight(1f) gives this box all height left after the spacers and the card, which keeps
        // the card at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The inner column scrolls, so tall content stays inside the box and does not push the
            // card off screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
            }
        }


        // Only the top corners are rounded, so the card looks like a sheet rising from the bottom
        // edge.
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 8.dp,
            backgroundColor = MaterialTheme.colors.background,
            shape = RoundedCornerShape(
                topStart = 25.dp,
                topEnd = 25.dp
            )
        ) {
            Column {
                // Gap between the card's top edge and the response content.
                Spacer(modifier = Modifier.height(8.dp))
                chatResponse()
            }
        }
    }
}
