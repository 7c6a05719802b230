package firetv

/** A paired TV as the account keeps it: its name, address and the client token from pairing. */
data class PairedDevice(
        val friendlyName: String,
        @JvmField val ipAddress: String,
        val clientToken: String?
)
