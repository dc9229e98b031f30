package xyz.calvevan.dto.profile

/**
 * Reason a handle check failed; only ERROR is server-side, the rest concern the request.
 */
enum class HandleUnavailableReason {
  TAKEN, //name is already taken by another user
  PROFANITY, //name contains profanity
  RATE_LIMIT, //too many requests
  INVALID, //invalid handle supplied
  ERROR; //error on server
}
