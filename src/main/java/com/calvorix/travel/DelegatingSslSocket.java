/*
 * Keeps the creating TlsSocketFactory alongside one SSLSocket. Protocol reads and writes go
 * straight to that socket, so both act on the same socket state.
 */
package com.calvorix.travel;

import javax.net.ssl.SSLSocket;

/**
 * Wrapper that TlsSocketFactory puts around each SSL socket it creates. Protocol settings go
 * straight to the wrapped socket, so the factory can hand out that socket itself.
 */
final class DelegatingSslSocket {
    private final TlsSocketFactory factory;
    private final SSLSocket delegate;

    DelegatingSslSocket(TlsSocketFactory factory, SSLSocket delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    final void setEnabledProtocols(String[] protocols) {
        // SSLSocket rejects protocol names it does not support with IllegalArgumentException.
        delegate.setEnabledProtocols(protocols);
    }

    final String[] getEnabledProtocols() {
        return delegate.getEnabledProtocols();
    }
}
