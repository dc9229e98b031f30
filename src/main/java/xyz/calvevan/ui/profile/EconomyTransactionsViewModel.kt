/*
 * Holds the user's balance, as the repository exposes it, and their recent transactions for a
 * transactions screen. refresh runs once from init and can be called again by the UI. It raises
 * the refreshing flag, reloads the balance, replaces the list when a fetch returns one, and then
 * clears the flag.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.economy.EconUserTransactionDto
import xyz.calvevan.repo.EconomyRepository

class EconomyTransactionsViewModel @Inject constructor(
    private val economyRepository: EconomyRepository
) : ViewModel() {
    val balance = economyRepository.balance
    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing as StateFlow<Boolean>

    private val _transactions = MutableStateFlow<List<EconUserTransactionDto>>(emptyList())
    val transactions = _transactions as kotlinx.coroutines.flow.StateFlow<List<EconUserTransactionDto>>

    init {
        refresh()
    }

    fun refresh() {
        _refreshing.value = true
        viewModelScope.launch {
            economyRepository.refreshBalance()
            // A null result leaves the previous list in place, and refreshing still drops back to
            // false.
            economyRepository.getRecentTransactions()?.let {
                // sort by timestamp, latest first
                _transactions.value = it.sortedBy { it.timestamp }.reversed()
            }
            _refreshing.value = false
        }
    }
}
