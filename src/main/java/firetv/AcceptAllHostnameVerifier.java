/*
 * Hostname verifier whose verify method returns true for any hostname and session, so no host name
 * check turns down a TLS connection.
 */
package firetv;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
