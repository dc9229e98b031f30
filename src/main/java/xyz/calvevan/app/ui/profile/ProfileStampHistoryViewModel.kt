/*
 * Backs a month-by-month stamp history on the profile, from the month the account joined through
 * the current month. Once the init coroutine has set the start month, it publishes the month count
 * in totalMonths. The UI then asks for each month by a zero-based index, which getMonth turns into
 * that month's first day. getActivityDays and getStampCount query the repository for that month on
 * the IO dispatcher.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit.MONTHS
import java.time.temporal.TemporalAdjusters.firstDayOfMonth
import java.time.temporal.TemporalAdjusters.lastDayOfMonth
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.repo.AccountRepo

@HiltViewModel
class ProfileStampHistoryViewModel @Inject constructor(
	private val accountRepo: AccountRepo,
	private val clock: Clock,
) : ViewModel() {
	/**
	 * Set only inside the init coroutine, so calling getMonth before totalMonths is non-null
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var _start: LocalDate
	/**
	 * Stays null until the start month is known, which tells the UI when indices can be requested.
	 */
	private val _totalMonths = MutableStateFlow<Int?>(null)
	val totalMonths = _totalMonths.asStateFlow()

	val today: LocalDate = LocalDate.now(clock)
	private val _end: LocalDate = LocalDate.now(clock).with(lastDayOfMonth())

	init {
		viewModelScope.launch {
			// History starts at the month the account joined, or the current month if unknown
			_start = accountRepo
				.getAccount()
				?.joined
				?.atZone(ZoneId.systemDefault())
				?.toLocalDate()
				?: LocalDate.now(clock)

			_start = _start.with(firstDayOfMonth())

			// If the start is the third month of a year and today falls in the fifth, the
			// exclusive bound is day one of the sixth month, so the count is 3.
			_totalMonths.value = MONTHS.between(_start, _end.with(firstDayOfMonth()).plusMonths(1)).toInt()
		}
	}

	fun getMonth(idx: Int): LocalDate = _start.plusMonths(idx.toLong())
	fun getActivityDays(idx: Int): Flow<Map<LocalDate, ActivityDayEntity>> {
		return flow {
			emit(
				withContext(Dispatchers.IO) {
					val start = getMonth(idx)
					val end = start.plusMonths(1)
					// If two activities share a local date, associateBy keeps the last one.
					accountRepo.getActivities(start, end).associateBy { it.localDate }
				}
			)
		}
	}

	fun getStampCount(idx: Int): Flow<Int> {
		return flow {
			emit(
				withContext(Dispatchers.IO) {
					val start = getMonth(idx)
					val end = start.plusMonths(1)
					accountRepo.getStampCount(start, end)
				}
			)
		}
	}
}
