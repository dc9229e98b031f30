/*
 * Renders a screen that shows the user's koin balance and a list of recent economy transactions,
 * both read as state flows from a Hilt-provided EconomyTransactionsViewModel. The view model's
 * refresh can be triggered two ways: by pulling down on the list, or through the callback handed
 * to the balance row. One refreshing flag from the view model drives the pull indicator and the
 * balance row's progress display. The header content sits in a single lazy item, followed by one
 * row per transaction.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.dto.economy.UserTransactionType
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.StaticScreenHeader
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.common.TransactionRow
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun EconomyTransactions(navActions: NavActions) {
    UpdateStatusBar(MaterialTheme.colors.isLight)

    val viewModel: EconomyTransactionsViewModel = hiltViewModel()
    // Collected without `by` so that the State object itself can be passed to ButtonSetting as
    // inProgress, while `.value` feeds the pull-refresh state and the indicator.
    val refreshing = viewModel.refreshing.collectAsState()
    val balance by viewModel.balance.collectAsState()
    val transactions by viewModel.transactions.collectAsState()
    // Gives the pull gesture the current refreshing flag plus the view model's refresh as its
    // callback.
    val refreshState = rememberPullRefreshState(refreshing.value, viewModel::refresh)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        // The pull-refresh modifier on this box makes a pull anywhere over the list call refresh.
        // clipToBounds clips drawing of the list and indicator to the box's bounds.
        Box(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .clipToBounds()
                .pullRefresh(state = refreshState)
        ) {
            LazyColumn {
                item {
                    StaticScreenHeader(
                        titleResId = R.string.econ_transactions_page_header,
                        navBack = navActions.back
                    )

                    SubSectionTitle(
                        Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                        stringResource(R.string.econ_balance_header)
                    )

                    // A null balance shows "-". Otherwise the number is followed by the plural
                    // form picked by `it.toInt()`; a balance of 5, for example, gives "5 " plus
                    // the form for quantity 5.
                    ButtonSetting(
                        Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                        balance?.let { "$it " + pluralStringResource(R.plurals.koins, it.toInt()) }
                            ?: "-",
                        viewModel::refresh,
                        inProgress = refreshing,
                        enabled = false,
                        icon = R.drawable.ic_refresh,
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding)))

                    SubSectionTitle(
                        Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                        stringResource(R.string.econ_transactions_recent_header)
                    )
                }

                // Emits one TransactionRow plus a small spacer for each transaction. The
                // streak-freeze icon appears only when an item was acquired and its type is
                // STREAK_FREEZE; every other case gets the koin icon.
                items(transactions) { trx ->
                    TransactionRow(
                        Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                        transaction = trx.transactionType.let {
                            // Used as an expression, so the when must cover every
                            // UserTransactionType. Adding a new constant needs a new branch here.
                            when(it) {
                                UserTransactionType.ACQUIRE_ITEM -> stringResource(R.string.econ_transaction_item)
                                UserTransactionType.FREE_GIFT -> stringResource(R.string.econ_transaction_gift)
                                UserTransactionType.UNKNOWN -> stringResource(R.string.econ_transaction_other)
                            }
                        },
                        change = trx.change,
                        leadingIconResId = if (trx.transactionType == UserTransactionType.ACQUIRE_ITEM && trx.itemType == ItemType.STREAK_FREEZE)
                            R.drawable.ic_streak_freeze
                        else
                            R.drawable.ic_koin
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))
                }
            }

            // Declared after the LazyColumn so it draws on top of the list, pinned to the top
            // centre of the box.
            PullRefreshIndicator(
                refreshing.value,
                refreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.calvevanColors.primary
            )
        }
    }
}
