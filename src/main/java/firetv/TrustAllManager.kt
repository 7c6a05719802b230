/*
 * Implements X509TrustManager with checks that never throw, so no client or server chain is
 * rejected, and reports no accepted issuers.
 */
package firetv

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit

    override fun getAcceptedIssuers(): Array<X509Certificate> =
            emptyArray<X509Certificate>()
}
