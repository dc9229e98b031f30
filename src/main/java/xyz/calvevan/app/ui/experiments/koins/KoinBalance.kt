/*
 * Builds a full-screen, vertically scrolling screen that shows the user's koin balance and
 * progress through a week of chests. A Hilt-provided KoinBalanceViewModel supplies two state
 * sources. The account flow starts as null, so the balance shows 0 until it first emits. The
 * collectedDays value is read as a StateFlow and converted to an Int for Exp29Chests. The layout
 * stacks a tinted header, a triangle that continues the header colour, the week section and a
 * learning section, and it calls the back callback only from the close button.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.onboarding.Exp29Chests
import xyz.calvevan.components.basic.triangleDown
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.app.R as AppR

@Composable
fun KoinBalance(
    back: () -> Unit
) {
    // hiltViewModel ties the model to the current ViewModelStoreOwner, so every recomposition
    // reads the same instance and its state.
    val model = hiltViewModel<KoinBalanceViewModel>()

    // account has no current value of its own, so null stands for "not loaded yet" until the flow
    // first emits.
    val account = model.account.collectAsState(initial = null)
    val collectedDays = model.collectedDays.collectAsState()

    // verticalScroll lets the whole stack run taller than the screen, so the learning text at the
    // bottom can always be reached.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background comes before statusBarsPadding, so the tint spreads behind the status bar
        // while the header content starts below it. Swapping the two would leave an untinted band
        // at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiaryContainer)
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The Box defaults to TopStart. Each child then overrides that with its own align: the
            // close button at TopEnd and the coin centred.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                IconButton(modifier = Modifier.align(Alignment.TopEnd), onClick = back) {
                    Icon(painterResource(R.drawable.ic_cr), contentDescription = "close", tint = Color.Black)
                }

                // The coin takes 20% of the header width. FillWidth scales its height to keep the
                // image's aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.exp_29_ic_koin_large),
                    contentDescription = "Coin",
                    modifier = Modifier
                        .fillMaxWidth(0.2f)
                        .padding(top = dimensionResource(id = R.dimen.padding_vertical_16))
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillWidth
                )

            }

            Text(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_16)),
                text = stringResource(id = AppR.string.exp_29_balance_you_have),
                color = Color(0xFFFFC430),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )

            // The balance falls back to 0 while account is null, so the formatted string never
            // receives a missing argument.
            Text(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_4)),
                text = stringResource(id = AppR.string.exp_29_balance_value, account.value?.koinsBalance ?: 0),
                color = Color(0xFFFFC430),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h0b
            )

            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_45)),
                text = stringResource(id = AppR.string.exp_29_balance_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )

        }

        // This 75dp Spacer draws a downward triangle in the same tertiaryContainer colour as the
        // header, so the header seems to end in a point instead of a flat edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .triangleDown(MaterialTheme.colorScheme.tertiaryContainer, 0f, 0f, 10.dp)
        )

        Text(
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_vertical_24)),
            text = stringResource(id = AppR.string.exp_29_balance_week_header),
            color = Color(0xFFFFC430),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )

        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_24)),

            horizontalAlignment = Alignment.Start
        ) {

            // collectedDays is converted with toInt before it is passed as the chest progress
            // count. Exp29Chests draws the closed chests in black.
            Exp29Chests(progress = collectedDays.value.toInt(), closedColor = Color.Black)

        }

        Text(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_24)),
            text = stringResource(id = AppR.string.exp_29_balance_learning_header),
            color = Color(0xFFFFC430),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )

        // The closed chest fills 30% of the screen width, and its height follows from FillWidth.
        Image(
            painter = painterResource(id = R.drawable.exp_29_chest_closed_large_wood),
            contentDescription = "Chest",
            modifier = Modifier
                .fillMaxWidth(0.3f),
            contentScale = ContentScale.FillWidth
        )

        // navigationBarsPadding is applied first, so the 40 bottom padding is added above the
        // system navigation bar inset. This keeps the last paragraph clear of the bar when the
        // screen is scrolled to its end.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_40))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_45)),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16)),
                text = stringResource(id = AppR.string.exp_29_balance_learning_txt1),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )

            Text(
                text = stringResource(id = AppR.string.exp_29_balance_learning_txt2),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )

        }
    }

}
