/*
 * Shows the modal that belongs to the session bar, picked from the modal type the view model
 * exposes as a state flow. For the suspend type it builds a confirmation dialog. Its confirm
 * button closes the shelf and modal, then passes the active task's content item id to the suspend
 * callback that matches the task's class. The font size type wraps the font size controls in the
 * same modal shell. Every dismiss path in this composable goes through closeShelfAndModal on the
 * view model.
 */
package xyz.calvevan.components.session.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import java.util.UUID

import jallalix.android.util.R as UtilR
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.R as ThemeR

import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.session.SessionTask3HowWhy
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.session.sessionBars.SessionBarModalType
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.components.session.shelf.FontSizeModal
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Callers supply separate suspend callbacks for review and how-why tasks; this composable only
 * picks one and passes the id to it, doing no suspending itself.
 */
@Composable
fun TaskSession3BarModal(
    viewModel: TaskSessionBar3ViewModel,
    suspendReview: (UUID) -> Unit,
    suspendHowWhy: (UUID) -> Unit,
) {
    // Both flows are collected as state, so a new modal type recomposes this function; activeTask
    // is read only inside the click handler, so it yields the task current at the moment of the
    // click.
    val modalType = viewModel.taskSession3ModalType.collectAsState()
    val activeTask = viewModel.activeTask.collectAsState()

    // Any modal type other than SUSPEND and FONT_SIZE falls to the empty else branch and draws
    // nothing.
    when (modalType.value) {
        SessionBarModalType.SUSPEND -> {
            // Dismissing the modal outside its buttons runs the same close call as the cancel
            // button, so the active task is left unsuspended.
            StandardModal(dismiss = viewModel::closeShelfAndModal) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The image takes 90 percent of the column width, and FillWidth scales its
                    // height to keep the aspect ratio.
                    Image(

                        painter = painterResource(ThemeR.drawable.img_kiki_index_up_on_light),
                        contentDescription = "asking octopus",
                        modifier = Modifier
                            .fillMaxWidth(0.9f),
                        contentScale = ContentScale.FillWidth
                    )

                    // The title, the two body texts and the buttons are spaced apart only by the
                    // bottom padding each one carries.
                    Text(
                        text = stringResource(id = ComponentsR.string.suspend_review_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3
                    )

                    Text(
                        text = stringResource(id = ComponentsR.string.suspend_review_text_1),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.p1a
                    )


                    Text(
                        text = stringResource(id = ComponentsR.string.suspend_review_text_2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_large)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.p1a
                    )


                    // The modal is closed before a callback runs. Binding activeTask.value to a
                    // local val lets the when smart cast it, so contentItemId can be read. A task
                    // of any other class, or none, closes the modal without calling either
                    // callback.
                    CalvevanStandardButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                        onClick = {
                            viewModel.closeShelfAndModal()
                            when (val myActiveTask = activeTask.value) {
                                // check that it's a review by using casting
                                is SessionTask3Review -> {
                                    suspendReview(myActiveTask.contentItemId)
                                }
                                is SessionTask3HowWhy -> {
                                    suspendHowWhy(myActiveTask.contentItemId)
                                }
                                else -> {
                                }
                            }
                        },
                        text = stringResource(id = UtilR.string.btn_suspend_review),
                        colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                        border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor)
                    )

                    // Cancel only closes the shelf and modal and calls neither suspend callback.
                    CalvevanStandardButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { viewModel.closeShelfAndModal() },
                        text = stringResource(id = UtilR.string.btn_suspend_review_cancel),
                        colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                        border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor)
                    )
                }
            }
        }
        // The FONT_SIZE modal shows the font size controls. It dismisses through the same close call,
        // so the shelf closes with it.
        SessionBarModalType.FONT_SIZE -> {
            StandardModal(
                dismiss = {
                    viewModel.closeShelfAndModal()
                },
                content = {
                    FontSizeModal()
                }
            )
        }
        else -> {
        }
    }
}
