/*
 * Turns a user edit's type and review status into the icon, strings and surface colour shown for
 * it, and formats when the edit was submitted. Every function is composable because it reads
 * resources or theme colours from the current composition, so it must be called from composable
 * code. The type-based functions use exhaustive `when` over `UserEditType`, so a new enum value
 * needs a branch in each. `statusText` and `statusColor` test conditions in the same order, so a
 * given status and published pair gets a matching label and colour.
 */
package xyz.calvevan.ui.edits

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import xyz.calvevan.R
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.EditStatus.CLOSED_ACCEPTED
import xyz.calvevan.dto.EditStatus.CLOSED_REJECTED
import xyz.calvevan.dto.useredit.UserEditType
import xyz.calvevan.ui.theme.calvevanColors

/**
 * A utils to show edits:
 *  - text description
 *  - icons/colors
 */
object UserEditUtil {

    /**
     * Built once with the object and reused; `DateTimeFormatter` is immutable, so sharing it
     * across calls is fine. The pattern gives a 24-hour clock.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * `MMM` prints an abbreviated month name in the JVM default locale captured when this
     * formatter is created, not the locale at call time.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd MMM yyyy")

    @Composable
    fun typeIcon(type: UserEditType): Painter {
        val resId = when (type) {
            UserEditType.FACTUAL -> R.drawable.ic_edit_type_factual
            UserEditType.TYPO -> R.drawable.ic_edit_type_typo
            UserEditType.FLOW -> R.drawable.ic_edit_type_flow
            UserEditType.OFFENSIVE -> R.drawable.ic_edit_type_offensive
            UserEditType.UNKNOWN -> R.drawable.ic_edit_type_other
        }
        return painterResource(resId)
    }

    @Composable
    fun typeHeader(type: UserEditType): String {
        return when (type) {
            UserEditType.FACTUAL -> R.string.content_shelf_suggest_edit_section_factual_header
            UserEditType.TYPO -> R.string.content_shelf_suggest_edit_section_type_header
            UserEditType.FLOW -> R.string.content_shelf_suggest_edit_section_flow_header
            UserEditType.OFFENSIVE -> R.string.content_shelf_suggest_edit_section_offencive_header
            UserEditType.UNKNOWN -> R.string.content_shelf_suggest_edit_section_unknown_header
        }.let { stringResource(it) }
    }

    @Composable
    fun typeDescription(type: UserEditType): String {
        return when (type) {
            UserEditType.FACTUAL -> R.string.content_shelf_suggest_edit_section_factual_description
            UserEditType.TYPO -> R.string.content_shelf_suggest_edit_section_type_description
            UserEditType.FLOW -> R.string.content_shelf_suggest_edit_section_flow_description
            UserEditType.OFFENSIVE -> R.string.content_shelf_suggest_edit_section_offencive_description
            UserEditType.UNKNOWN -> R.string.content_shelf_suggest_edit_section_unknown_description
        }.let { stringResource(it) }
    }

    @Composable
    fun statusText(status: EditStatus, published: Boolean): String =
        when {
            // The published check must come before the plain accepted check, otherwise an accepted
            // and published edit would show as accepted. For example, `CLOSED_ACCEPTED` with
            // published false falls to the next branch. The published flag is ignored for rejected
            // or open edits.
            status == CLOSED_ACCEPTED && published -> R.string.edits_status_published
            status == CLOSED_ACCEPTED -> R.string.edits_status_accepted
            // Any status other than the two closed ones reaches the `else` branch and shows as
            // open.
            status == CLOSED_REJECTED -> R.string.edits_status_rejected
            else -> R.string.edits_status_open
        }.let { stringResource(it) }

    @Composable
    fun statusColor(status: EditStatus, published: Boolean): Color =
        when {
            // Same order as `statusText`: published edits get the completed surface, and accepted
            // but unpublished edits get the in-progress surface.
            status == CLOSED_ACCEPTED && published -> MaterialTheme.calvevanColors.statusCompletedSurface
            status == CLOSED_ACCEPTED -> MaterialTheme.calvevanColors.statusInProgressSurface
            status == CLOSED_REJECTED -> MaterialTheme.calvevanColors.statusErrorSurface
            else -> MaterialTheme.calvevanColors.statusSubmittedSurface
        }

    @Composable
    fun errorText(type: UserEditType): String {
        val id = when (type) {
            UserEditType.FACTUAL -> R.string.edits_error_in_factual
            UserEditType.TYPO -> R.string.edits_error_in_typo
            UserEditType.FLOW -> R.string.edits_error_in_flow
            UserEditType.OFFENSIVE -> R.string.edits_error_in_offensive
            UserEditType.UNKNOWN -> R.string.edits_error_in_unknown
        }
        return stringResource(id)
    }

    @Composable
    fun formattedTime(instant: Instant): String {
        // Converted with the system default zone on each call, so the shown time follows the
        // device's current zone.
        val dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
        // The string resource receives the time first and then the date as its format arguments.
        return stringResource(
            id = R.string.edits_submitted_time,
            timeFormat.format(dateTime), dateFormat.format(dateTime)
        )
    }
}
