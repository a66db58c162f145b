/*
 * Ends a connect attempt by resolving with a value or rejecting with an error.
 */
package bluetooth;

public interface ConnectCallback {

    void reject(String exceptions, String exceptionMessage);

    void reject(Throwable attempt);

    void resolve(Object val);
}
