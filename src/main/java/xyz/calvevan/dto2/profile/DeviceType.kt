/*
 * Maps each device platform to a fixed integer id.
 */
package xyz.calvevan.dto2.profile

enum class DeviceType(val id: Int) {
    ANDROID_APP(1),
    IOS_APP(2),
    WEB(3);

    companion object {
        /**
         * An id with no matching entry, such as 4, makes `!!` throw NullPointerException.
         */
        fun fromId(id: Int) = entries.firstOrNull { it.id == id }!!
    }
}
