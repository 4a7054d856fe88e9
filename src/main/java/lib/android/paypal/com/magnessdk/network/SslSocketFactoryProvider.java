/*
 * Singleton SSLSocketFactory that passes every call to one wrapped factory. getInstance builds
 * that factory once from a new TLS SSLContext initialised with the platform defaults. If that
 * fails it falls back to SSLSocketFactory.getDefault(). Cipher suites and all createSocket
 * overloads come from the wrapped factory unchanged.
 */
package lib.android.paypal.com.magnessdk.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Shared TLS socket factory of the Magnes requests, backed by the platform's default TLS context.
 */
public final class SslSocketFactoryProvider extends SSLSocketFactory {

    /**
     * volatile, so a thread that sees a non-null instance also sees its delegate fully set.
     */
    private static volatile SslSocketFactoryProvider instance;

    /**
     * Every override delegates to this factory.
     */
    private final SSLSocketFactory delegate;

    private SslSocketFactoryProvider(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static SslSocketFactoryProvider getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from both creating one.
        if (instance == null) {
            synchronized (SslSocketFactoryProvider.class) {
                if (instance == null) {
                    SSLSocketFactory factory;
                    try {
                        SSLContext context = SSLContext.getInstance("TLS");
                        // Null arguments make the context use the platform's default key managers,
                        // trust managers and SecureRandom.
                        context.init(null, null, null);
                        factory = context.getSocketFactory();
                    } catch (GeneralSecurityException e) {
                        // If TLS setup throws, the JVM default factory is used, so getInstance
                        // never returns null.
                        factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                    }
                    instance = new SslSocketFactoryProvider(factory);
                }
            }
        }
        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Puts TLS on top of an already connected socket; autoClose decides whether closing the
        // TLS socket also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
