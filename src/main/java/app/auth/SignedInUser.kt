/*
 * Holds a signed-in user's uid, name and photo string as an AccountState, printed as SignedIn.
 */
package app.auth

data class SignedInUser(
    val uid: String,
    val displayName: String?,
    val photoUrl: String?
) : AccountState() {
    override fun toString(): String =
        "SignedIn(uid=" + uid + ", displayName=" + displayName + ", photoUrl=" + photoUrl + ")"
}
