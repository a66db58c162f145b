/*
 * Immutable pair of an SPP event name and a device MAC address; toString shows both fields.
 */
package co.rendania.btkit.bean;

public final class SppEventBean {
    public final SppEventBean$SppEventName eventName;
    public final String macAddress;

    public SppEventBean(SppEventBean$SppEventName eventName, String macAddress) {
        this.eventName = eventName;
        this.macAddress = macAddress;
    }

    @Override
    public final String toString() {
        return "SppEventBean{eventName=" + this.eventName + ", macAddress=" + this.macAddress + '}';
    }
}
