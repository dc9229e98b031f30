package xyz.calvevan.dto.request

/**
 * Used to request an email with a login link.
 *
 * @property email is the email to which we wish to send the link
 * @property test unused
 * @property linkFormatVersion is the version of the link format
 * @param destination is where the link should route the user to
 */
data class RequestLoginLinkDto(
        val email: String,
        @Deprecated("Unused") val test: String = "",
        @Deprecated("Unused now as every client will support the final version") val linkFormatVersion: Int = 1,
        val destination: LinkDestination = LinkDestination.MOBILE_APP
)
