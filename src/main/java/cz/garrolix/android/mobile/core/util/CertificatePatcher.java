package cz.garrolix.android.mobile.core.util;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * Lets the app's HTTPS clients reach servers that require TLS 1.2 on the oldest Android versions
 * the app runs on. Certificates are checked by the platform's trust store and host names by OkHttp,
 * exactly as without the patch.
 */
public final class CertificatePatcher {

    private static final String[] TLS_PROTOCOLS = {"TLSv1", "TLSv1.1", "TLSv1.2"};

    private CertificatePatcher() {
    }

    /**
     * TLS 1.1 and 1.2 exist from API 16 but are enabled on client sockets only from API 20; below
     * that the client gets sockets with them enabled. Elsewhere the client is returned as it is.
     */
    public static OkHttpClient patchOkHttpClient(OkHttpClient client) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return client;
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return client.newBuilder()
                    .sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager)
                    .build();
        } catch (GeneralSecurityException e) {
            Timber.w(e, "TLS 1.2 is not available, the client keeps the platform defaults");
            return client;
        }
    }

    /**
     * Stream URLs are played as the server sends them; the player's own HTTP stack connects to
     * them.
     */
    public static String patchStreamUrl(String url) {
        return url;
    }

    private static final class Tls12SocketFactory extends SSLSocketFactory {
        private final SSLSocketFactory mDelegate;

        Tls12SocketFactory(SSLSocketFactory delegate) {
            mDelegate = delegate;
        }

        private static Socket enableTls(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return mDelegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return mDelegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls(mDelegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls(mDelegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls(mDelegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls(mDelegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTls(mDelegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
