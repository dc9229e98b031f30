/*
 * Gives each static resource content type its HTTP header value; JSON is the only one.
 */
package xyz.calvevan.dto2.staticResource

enum class StaticResourceContentType(val header: String) {
    JSON("application/json")
}
