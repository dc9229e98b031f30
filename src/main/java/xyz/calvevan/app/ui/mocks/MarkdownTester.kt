/*
 * A debug screen where typed markdown is shown rendered below a divider as it is entered. One
 * remembered string is the only state. The text field writes it on every change, and the markdown
 * page reads it, so each keystroke recomposes the output. The back callback goes straight to the
 * header.
 */
package xyz.calvevan.app.ui.mocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.markdown.SimpleNonScrollableMarkdownPage
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun MarkdownTester(back: () -> Unit) {
    // Plain remember keeps the text across recompositions but not across activity recreation,
    // because rememberSaveable is not used.
    val textFieldContent = remember { mutableStateOf("") }
    // Padding comes before verticalScroll in the chain, so the padding wraps the scroll viewport
    // and stays fixed while the content inside it scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_24),
                vertical = dimensionResource(id = R.dimen.padding_vertical_32)
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderWithBackIcon(title = "Markdown Tester", back = back)
        // With minLines set to 10, the field is at least ten lines tall even when empty. It still
        // grows with longer input, since no maxLines is given.
        TextField(
            value = textFieldContent.value,
            onValueChange = { textFieldContent.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = 10
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            thickness = 3.dp,
            color = MaterialTheme.colorScheme.primary
        )
        // Gets the latest field value on each recomposition, or an empty string before anything is
        // typed.
        SimpleNonScrollableMarkdownPage(
            modifier = Modifier.fillMaxWidth(),
            markdown = textFieldContent.value,
            header = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    text = "Markdown Output",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
        )
    }
}
