/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

public class EasyBLEBuilder {
    ScanConfiguration scanConfiguration;

    EasyBLEBuilder() {
    }

    public EasyBLEBuilder setScanConfiguration(ScanConfiguration scanConfiguration) {
        this.scanConfiguration = scanConfiguration;
        return this;
    }

    /** The one instance; a second build() before destroy() throws EasyBLEException. */
    public EasyBLE build() {
        synchronized (EasyBLE.class) {
            if (EasyBLE.instance != null) {
                throw new EasyBLEException("EasyBLE instance already exists. It can only be instantiated once.");
            }
            EasyBLE.instance = new EasyBLE(this);
            return EasyBLE.instance;
        }
    }
}
