/* Stands in for the tree's app/ble/ComponentDispatcher (a decompiled group of many features'
 * lambdas, kept out of the build) in the one form FTStatManager creates: kind 7 over a
 * LogBackupConfig, the ft analytics SDK's log-file handler that Logger2 writes the SDK's lines
 * through. Same fields as the tree's class. */
package app.ble;

public final class ComponentDispatcher {
    public final int kind;
    public Object target;

    public ComponentDispatcher(Object target, int type) {
        kind = type;
        this.target = target;
    }
}
