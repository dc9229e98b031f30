/*
 * Lists known email subscriptions, each tied to a fixed numeric id.
 */
package xyz.calvevan.repo.model

enum class KnownEmailSubscription(val id: Long) {
    CONTENT_UPDATES(8L),
    PRODUCT_UPDATES(9L),
}
