package app.auth

/** Who uses the app: a signed-in Google account ([SignedInUser]) or no one ([SignedOut]). */
sealed class AccountState

object SignedOut : AccountState()
