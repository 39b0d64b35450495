/*
 * A socket factory that forwards every socket creation and cipher-suite query to a wrapped
 * SSLSocketFactory, by default the HttpsURLConnection default. Each created socket passes through
 * enableTls, which wraps an SSL socket in DelegatingSslSocket and sets the protocols in
 * TLS_PROTOCOLS on that wrapper. Callers receive the socket the delegate produced, not the
 * wrapper.
 */
package com.calvorix.travel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Does all the socket work; this class adds only the protocol step.
     */
    private final SSLSocketFactory delegate;

    /**
     * Package-visible, and it lists only TLSv1.2.
     */
    static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.2"};

    /**
     * Wraps the process-wide default factory as it is when this constructor runs; a later change
     * to that default does not reach this instance.
     */
    public TlsSocketFactory() {
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    public TlsSocketFactory(SSLSocketFactory socketFactory) {
        this.delegate = socketFactory;
    }

    // Applies TLS_PROTOCOLS to SSL sockets through a wrapper; other sockets pass through unchanged.
    private Socket enableTls(Socket sock) {
        // The instanceof test already fails for null, so null and plain sockets return unchanged.
        if (sock != null && sock instanceof SSLSocket) {
            DelegatingSslSocket wrapper = new DelegatingSslSocket(this, (SSLSocket) sock);
            wrapper.setEnabledProtocols(TLS_PROTOCOLS);
            if (wrapper.getEnabledProtocols() != null) {
                for (String protocol : wrapper.getEnabledProtocols()) {
                }
            }
        }
        return sock;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        // Cipher suites are not narrowed; both lists come straight from the delegate.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket aSocket, String aHostName, int aPort,
                                     boolean aAutoCloseFlag) throws IOException {
        // The layered form builds an SSL socket over an existing connected socket, and
        // aAutoCloseFlag decides whether closing the SSL socket also closes aSocket.
        return enableTls(delegate.createSocket(aSocket, aHostName, aPort, aAutoCloseFlag));
    }

    @Override
    public final Socket createSocket(String aHost, int aPort)
            throws IOException {
        // Each overload follows the same pattern: the delegate creates the socket and enableTls
        // post-processes it; an IOException from the delegate propagates before enableTls runs.
        return enableTls(delegate.createSocket(aHost, aPort));
    }

    @Override
    public final Socket createSocket(String aHost, int aPort, InetAddress aLocalHost, int aLocalPort)
            throws IOException {
        return enableTls(delegate.createSocket(aHost, aPort, aLocalHost, aLocalPort));
    }

    @Override
    public final Socket createSocket(InetAddress aHost, int aPort)
            throws IOException {
        return enableTls(delegate.createSocket(aHost, aPort));
    }

    @Override
    public final Socket createSocket(InetAddress aHost, int aPort, InetAddress aLocalAddress, int aLocalPort)
            throws IOException {
        return enableTls(delegate.createSocket(aHost, aPort, aLocalAddress, aLocalPort));
    }
}
