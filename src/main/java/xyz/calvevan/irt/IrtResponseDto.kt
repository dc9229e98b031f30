/*
 * Represents one item with difficulty, discrimination, optional thresholds and 0/1 correctness,
 * where null marks no answer. `equals` compares thresholds by content.
 */
package xyz.calvevan.irt

data class IrtResponseDto(
    val thresholds: FloatArray? = null,
    val difficulty: Float,
    val discrimination: Float,
    val correct: Int?,
    val overdue: Boolean = false
) {

    /**
     * `overdue` is left out of equality and hashing, so responses differing only in it are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IrtResponseDto) return false

        if (difficulty != other.difficulty) return false
        if (discrimination != other.discrimination) return false
        if (correct != other.correct) return false
        if (thresholds != null) {
            if (other.thresholds == null) return false
            if (!thresholds.contentEquals(other.thresholds)) return false
        } else if (other.thresholds != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = difficulty.hashCode()
        result = 31 * result + discrimination.hashCode()
        result = 31 * result + (correct ?: 0)
        // This content hash matches `contentEquals` in `equals`, so equal objects hash alike.
        result = 31 * result + (thresholds?.contentHashCode() ?: 0)
        return result
    }

}
