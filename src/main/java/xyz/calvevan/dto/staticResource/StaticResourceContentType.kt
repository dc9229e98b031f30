/*
 * Maps content types to the header text they carry; JSON is the sole entry.
 */
package xyz.calvevan.dto.staticResource

enum class StaticResourceContentType(val header: String) {
    JSON("application/json")
}
