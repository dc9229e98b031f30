package xyz.calvevan.repo.model

/**
 * Kinds of in-app notification, each with a concurrent flag and a block prefix. All three are
 * non-concurrent.
 */
enum class InAppNotificationType(val concurrent: Boolean, val blockPrefix: String) {
    ENABLE_EMAIL_LIST(false, "email_list_"),
    REVIEW_NOTIFICATION_SETTINGS(false, "notification_settings"),
    SYNC_FAILED(false, "sync_failed")
}
