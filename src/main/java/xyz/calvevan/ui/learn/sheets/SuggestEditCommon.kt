/*
 * Three Compose screens for a suggest-edit flow. TypeSelection shows one tappable card per edit
 * category and writes the tapped category into a MutableState that the caller owns, so the caller
 * reads the choice from that state. Complete shows a success or error headline, a looping Lottie
 * animation and a button that opens a Discord URL. OpenEditWarning renders the given UserEditDto
 * list between two explanatory texts. None of them keeps state of its own beyond remembered scroll
 * and interaction objects.
 */
package xyz.calvevan.ui.learn.sheets

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.R
import xyz.calvevan.dto.useredit.UserEditDto
import xyz.calvevan.dto.useredit.UserEditType
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.edits.UserEditItem
import xyz.calvevan.ui.edits.UserEditUtil
import xyz.calvevan.ui.settings.OptionalEnablePushNotificationButton
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics

/**
 * The selection lives in the caller's state. A tap sets type.value, and because each card reads
 * type.value during composition, the cards recompose and the matching card takes the primary
 * colors. If the state holds a value not offered below, no card is highlighted.
 */
@Composable fun TypeSelection(modifier: Modifier = Modifier, type: MutableState<UserEditType>) {
  // The column scrolls, so the header plus five cards can still be reached on short screens.
  Column(
      modifier = modifier.verticalScroll(state = rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
        // The two paddings add up, so the bottom gets standard_padding twice. For example, with
        // 16dp it is 16dp on top and 32dp below.
        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_section_description),
            style = MaterialTheme.typography.h6,
            color = Color.Unspecified,
            modifier =
                Modifier.padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.standard_padding),
                    )
                    .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        )
        // This list fixes both which categories can be picked and the order they appear in. A
        // UserEditType missing from it never gets a card.
        val userEditTypes =
            listOf(
                UserEditType.FACTUAL,
                UserEditType.TYPO,
                UserEditType.FLOW,
                UserEditType.OFFENSIVE,
                UserEditType.UNKNOWN)
        for (editType in userEditTypes) {
          val text = UserEditUtil.typeHeader(editType)
          val description = UserEditUtil.typeDescription(editType)
          // This fully qualified name points to the same UserEditUtil object as the imported calls
          // just above.
          val icon = xyz.calvevan.ui.edits.UserEditUtil.typeIcon(editType)
          // Background and content color are both chosen by comparing against type.value. The
          // texts inside use Color.Unspecified, so they fall back to this contentColor unless
          // their style sets a color.
          Surface(
              modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
              shape = MaterialTheme.shapes.large,
              color = if (type.value == editType) MaterialTheme.colors.primary else MaterialTheme.calvevanColors.onShelfSurfaceSurface,
              contentColor = if (type.value == editType) MaterialTheme.colors.onPrimary else MaterialTheme.calvevanColors.onShelfSurface,
          ) {
            // clickable comes before padding, so the whole card, padding included, is the tap
            // target.
            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .clickable {
                          type.value = editType
                        }
                        .padding(dimensionResource(R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                  Icon(
                      painter = icon,
                      contentDescription = "$editType icon",
                      modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)),
                  )
                  Column(
                      modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_padding)),
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start) {
                        Text(
                            text = text,
                            style = MaterialTheme.typography.h5,
                            color = Color.Unspecified,
                        )
                        Text(
                            text = description,
                            style = MaterialTheme.typography.body1,
                            color = Color.Unspecified,
                        )
                      }
                }
          }
        }
      }
}

/**
 * error only switches the headline and hides the push-notification button. The animation, bottom
 * text and Discord button appear in both cases.
 */
@Composable fun Complete(modifier: Modifier = Modifier, error: Boolean) {
  // composition is delegated state that can be null while the raw resource loads. LottieAnimation
  // takes that nullable value and starts drawing once it arrives.
  val composition by
  rememberLottieComposition(
      LottieCompositionSpec.RawRes(R.raw.lottie_builder),
  )
  val analytics = LocalAnalytics.current
  // The URL is read here because stringResource is composable and cannot be called from inside the
  // onClick lambda.
  val discordLink = stringResource(R.string.discord_url)
  val ctx = LocalContext.current
  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally) {
        // Weights split the column's leftover height 0.25 : 1 : 0.5 between the top spacer, the
        // animation and the bottom spacer. Out of 1.75 that is about 14%, 57% and 29%.
        Spacer(modifier = Modifier.weight(0.25f))
        if (error) {
          Text(
              text = stringResource(R.string.content_shelf_suggest_edit_error_top),
              style = MaterialTheme.typography.h6,
              modifier =
                  Modifier.fillMaxWidth()
                      .padding(
                          horizontal = dimensionResource(R.dimen.standard_padding),
                          vertical = dimensionResource(R.dimen.standard_padding),
                      )
                      .padding(bottom = dimensionResource(R.dimen.standard_padding)),
              textAlign = TextAlign.Center,
              color = MaterialTheme.calvevanColors.negativeText,
          )
        } else {
          Text(
              text = stringResource(R.string.content_shelf_suggest_edit_section_complete_top),
              style = MaterialTheme.typography.h6,
              color = Color.Unspecified,
              modifier =
                  Modifier.fillMaxWidth()
                      .padding(
                          horizontal = dimensionResource(R.dimen.standard_padding),
                          vertical = dimensionResource(R.dimen.standard_padding),
                      )
                      .padding(bottom = dimensionResource(R.dimen.standard_padding)),
              textAlign = TextAlign.Center,
          )
          // This is shown only on the success path, tied to the SUGGEST_EDIT notification setting.
          OptionalEnablePushNotificationButton(PushNotificationSetting.SUGGEST_EDIT)
        }
        // IterateForever keeps the animation looping for as long as this screen is composed.
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_section_complete_bottom),
            style = MaterialTheme.typography.h6,
            color = Color.Unspecified,
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.standard_padding),
                    )
                    .padding(bottom = dimensionResource(R.dimen.standard_padding)),
            textAlign = TextAlign.Center,
        )
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    // Swallows taps on the row without showing a ripple
                    .clickable(
                        interactionSource = remember {
                          // remember keeps the same interaction source across recompositions
                          // instead of creating a new one on every pass.
                          MutableInteractionSource()
                        },
                        indication = null,
                    ) {}
                    .padding(
                        top = dimensionResource(R.dimen.tiny_padding),
                    ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
          // The analytics event is logged before the launch attempt, so a click is recorded even
          // if no activity opens.
          StandardButton(
              text = R.string.btn_discord_discussion,
              onClick = {
                analytics.logEvent(AnalyticsEvent.DISCORD_LINK_CLICKED)
                try {
                  // ACTION_VIEW with the parsed URL lets the system choose an app to open it. If
                  // none can, startActivity throws ActivityNotFoundException, the empty catch
                  // absorbs it, and the tap does nothing visible.
                  val intent =
                      Intent(Intent.ACTION_VIEW).setData(Uri.parse(discordLink))
                  ctx.startActivity(intent)
                } catch (e: Throwable) {}
              },
          )
        }
        Spacer(modifier = Modifier.weight(0.5f))
      }
}

/**
 * With an empty openEdits, only the two texts are shown.
 */
@Composable fun OpenEditWarning(
  modifier: Modifier = Modifier,
  openEdits: List<UserEditDto>,
) {
  // Padding comes before verticalScroll, so the horizontal margin stays fixed outside the
  // scrolling area. The texts add their own horizontal padding on top of it, indenting them
  // further than the edit items.
  Column(
      modifier = modifier.padding(
              horizontal = dimensionResource(R.dimen.standard_padding),
              vertical = 0.dp,
          ).verticalScroll(state = rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {

        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_open_exists_1),
            style = MaterialTheme.typography.h5,
            color = Color.Unspecified,
            textAlign = TextAlign.Center,
            modifier =
                Modifier.padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.medium_padding),
                    )
                    .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        )
        // Edits are drawn in list order, one UserEditItem each.
        for (edit in openEdits) {
          UserEditItem(edit)
        }
        Text(
            text = stringResource(R.string.content_shelf_suggest_edit_open_exists_2),
            style = MaterialTheme.calvevanTypography.h6Normal,
            color = LocalContentColor.current.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            modifier =
                Modifier.padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.medium_padding),
                    )
                    .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        )
      }
}
