package xyz.calvevan.components.modals

// Enum for distinguishing between different join states
enum class JoinState {
    /**
     * The four states are listed in the order of a join attempt, with ERROR as the failure
     * outcome.
     */
    PENDING,
    JOINING,
    JOINED,
    ERROR,
}
