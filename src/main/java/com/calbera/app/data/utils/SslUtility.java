package com.calbera.app.data.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the MQTT broker: the socket factory trusts exactly the CA certificate shipped in the
 * app's raw resources.
 */
public final class SslUtility {

    private SslUtility() {
    }

    /**
     * certRawRes is the raw resource of an X.509 CA certificate (PEM or DER).
     */
    public static SSLSocketFactory simpleSocketFactory(Context context, Integer certRawRes) throws Exception {
        Certificate ca;
        try (InputStream input = context.getResources().openRawResource(certRawRes)) {
            ca = CertificateFactory.getInstance("X.509").generateCertificate(input);
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
