/*
 * Draws a single-line text field with a trailing button inside an optional bordered shape.
 * TextInputAction keeps a placeholder flag in remembered state. While the flag is set, the field
 * shows the placeholder text in a dimmed italic style. Focus changes update the flag and are also
 * passed to the caller, and the keyboard's Go action calls onGo. TextInputActionLayout puts the
 * button at the right edge, at the field's height, and gives the field the rest of the width.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
fun TextInputAction(
    value: String,
    placeHolderText: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = CalvevanButtonDefaults.defaultButtonShape,
    border: BorderStroke? = TextInputActionDefaults.borderStroke(),
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextInputActionColors = TextInputActionDefaults.textFieldColors(
        LocalContentColor.current
    ),
    textPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
    onGo: () -> Unit = { },
    onFocus: (FocusState) -> Unit = {},
    button: @Composable () -> Unit,
) {
    // The remember has no key, so value sets the flag only on first composition. After that the
    // flag changes only when focus changes.
    val showPlaceholder: MutableState<Boolean> = remember { mutableStateOf(value.isBlank()) }
    val isPlaceholderVisible = showPlaceholder.value

    // If the caller's style has an unspecified color, the enabled-dependent text color from colors
    // is used instead.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textStyle.color.takeOrElse {
        colors.textColor(enabled).value
    }))

    // The placeholder look keeps the resolved color at 0.38 alpha and adds italics on top of the
    // merged style.
    val finalTextStyle = if(isPlaceholderVisible) {
        mergedTextStyle.merge(TextStyle(
            color = mergedTextStyle.color.copy(0.38f),
            fontStyle = FontStyle.Italic
        ))
    } else {
        mergedTextStyle
    }

    // The border is added after the caller's modifier, so it follows any size or padding set
    // there.
    val finalModifier = modifier.then(if (border != null) Modifier.border(border, shape) else Modifier)

    Box(modifier = finalModifier) {

        // The layout composes this text lambda twice. Rebuilding the focus callback with
        // remember(value) makes it test the current value rather than the first one.
        TextInputActionLayout(
            button = button,
            text = {
                val updatePlaceholder = remember(value) {
                    { focusState: FocusState -> showPlaceholder.value =
                                    !focusState.hasFocus && value.isBlank()
                    }
                }
                val forwardFocus = remember(onFocus) {
                    { focusState: FocusState ->
                        onFocus(focusState)
                    }
                }
                val textFieldModifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged(updatePlaceholder)
                    .onFocusChanged(forwardFocus)
                    .padding(textPadding)

                val cursorBrush by colors.cursorColor(enabled = true)
                
                val value = if(showPlaceholder.value) {
                    // Example: with value "" and no focus, the flag is true and the placeholder
                    // shows. When the field gains focus, hasFocus makes the flag false, so the
                    // empty value shows instead.
                    placeHolderText
                } else {
                    value
                }

                val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go)

                val keyboardActions = remember(onGo) {
                    // A new KeyboardActions is built only when the onGo instance changes.
                    KeyboardActions(onGo = { onGo() })
                }

                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = textFieldModifier,
                    enabled = enabled,
                    textStyle = finalTextStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                    cursorBrush = SolidColor(cursorBrush),
                    )
            },
            )
    }
}

@Composable
private fun TextInputActionLayout(
    modifier: Modifier = Modifier,
    button: @Composable () -> Unit,
    text: @Composable () -> Unit,
) {
    // The text is measured once to size the button, then again in the width the button leaves free.
    SubcomposeLayout(modifier) { constraints ->
        val textMeasure = subcompose(SlotsEnum.Text, text).map {
            // The full constraints are used here only to find the text's height. This placeable is
            // never drawn.
            it.measure(
                constraints
            )
        }.first()
        val buttonMeasure = subcompose(SlotsEnum.Button, button).map {
            // The button may be no taller than the field, so both share one row height.
            it.measure(
                constraints.copy(
                    maxHeight = textMeasure.height
                )
            )
        }.first()
        // A slot id can be subcomposed only once per measure pass, so the second text pass needs
        // its own id. Example: maxWidth 300 and button width 60 give the field 240.
        val finalText = subcompose(SlotsEnum.TEXT_FINAL, text).map {
            it.measure(
                constraints.copy(
                    maxWidth = constraints.maxWidth - buttonMeasure.width
                )
            )
        }.first()

        // The row takes the full maximum width and the height from the first text pass.
        layout(constraints.maxWidth, textMeasure.height){
            finalText.placeRelative(0, 0)
            // Right-aligned: in the 300/60 example the button starts at x = 240, where the field
            // ends.
            buttonMeasure.placeRelative(constraints.maxWidth - buttonMeasure.width, 0)
        }
    }
}
