/*
 * Buckets that getClass in StoreOfKnowledgeIndicator2 assigns from recall likelihood.
 */
package xyz.calvevan.repo.model

enum class StoreOfKnowledgeClass {
    SOLID,
    FORGETTING,
    FORGOTTEN,
    LEARNING,
}
