/*
 * Validates TLS certificate chains by delegating to the platform's default X509TrustManager, which
 * each instance looks up once through TrustManagerFactory's default algorithm. All six check
 * methods, whether or not they are given a Socket or SSLEngine, call the plain two-argument check
 * of that manager. The extra argument is not passed on. If no default manager was found, each
 * check throws CertificateException, so the chain is rejected rather than accepted.
 */
package com.brarerix.base.network;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAnyTrustManager extends X509ExtendedTrustManager {

    // Certificates are verified against the platform's default trust store
    private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

    /**
     * Returns the first X509TrustManager the factory offers, or null when none exists or the
     * factory cannot be created or initialized.
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    /**
     * Defers a missing manager to handshake time, where it fails as a CertificateException instead
     * of failing during construction.
     */
    private X509TrustManager requireDefaultTrustManager() throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        return defaultTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, Socket socket) throws CertificateException {
        requireDefaultTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        requireDefaultTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        requireDefaultTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s, Socket socket) throws CertificateException {
        requireDefaultTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        requireDefaultTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        requireDefaultTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // This is always an empty array, not the default manager's issuers, so callers asking for
        // accepted issuers get none.
        return new X509Certificate[0];
    }
}
