/*
 * Lists the two destinations a link can point to.
 */
package xyz.calvevan.dto.request

enum class LinkDestination {
    MOBILE_APP,
    MOBILE_LABS
}
