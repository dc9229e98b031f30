/*
 * Builds a centered confirmation panel with a title, a description, and either a progress spinner
 * or a cancel/confirm button pair. The constructor fixes every value and callback, and invoke()
 * draws them as composable content. The loading flag picks between the spinner and the buttons,
 * and confirmDefault decides which of the two buttons is styled as the main one.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.R

/**
 * All inputs are read-only constructor values, so a caller must build a new instance to show a
 * different title, loading state or callbacks.
 */
internal class ConfirmDialogContent(
  private val title: String,
  private val description: String,
  private val loading: Boolean,
  private val cancel: () -> Unit,
  private val confirmDefault: Boolean,
  private val confirm: () -> Unit,
  private val confirmText: String
) {

  /**
   * As an operator, the instance can be called like a function, e.g. dialogContent(), inside
   * another composable.
   */
  @Composable
  operator fun invoke() {
    Column(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(
              text = title,
              style = MaterialTheme.typography.h4,
              textAlign = TextAlign.Center,
          )

          Spacer(modifier = Modifier.height(10.dp))

          Text(
              description,
              style = MaterialTheme.typography.body1,
              textAlign = TextAlign.Center,
          )

          Spacer(modifier = Modifier.height(10.dp))

          // While loading is true, the spinner replaces the whole button row, so neither cancel
          // nor confirm can be clicked until the caller passes loading = false.
          if (loading) {
            CircularProgressIndicator(
                color = MaterialTheme.colors.primary,
            )
          } else {
            // The default action gets the filled style, the other one the outlined style.
            Row(
                horizontalArrangement = Arrangement.Center
            ) {
              // The cancel label comes from a string resource id, while the confirm button at 78
              // gets the plain confirmText string.
              StandardButton(
                  onClick = cancel,
                  text = R.string.dialog_btn_cancel,
                  colors = if (confirmDefault) 
                      CalvevanButtonDefaults.outlineButtonColors()
                      else CalvevanButtonDefaults.buttonColors(),
                  border = if (confirmDefault)
                      CalvevanButtonDefaults.outlineBorder()
                      else null,
                  elevation = if (confirmDefault) 
                      ButtonDefaults.elevation()
                      else null,
              )
              Spacer(modifier = Modifier.width(10.dp))
              // With confirmDefault = true, this button gets the filled colors and no border, and
              // cancel gets the outline colors and border. With false, the two styles swap.
              StandardButton(
                  onClick = confirm,
                  text = confirmText,
                  colors = if (confirmDefault) 
                      CalvevanButtonDefaults.buttonColors()
                      else CalvevanButtonDefaults.outlineButtonColors(),
                  border = if (confirmDefault)
                      null
                      else CalvevanButtonDefaults.outlineBorder(),
                  elevation = if (confirmDefault) 
                      null
                      else ButtonDefaults.elevation(),
              )
            }
          }
        }
  }
}
