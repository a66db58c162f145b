/*
 * Immutable holder for the integer code that tags a connection type.
 */
package bluetooth;

public final class ConnectionKind {

    public final int code;

    public ConnectionKind(int code) {
        this.code = code;
    }
}
