/*
 * Bundles a final original address, reconnect way and reconnect address with one mutable flag that
 * callers may set after construction.
 */
package app.bluetooth.ota;

/**
 * 断开重连参数
 */
public final class ReconnectParam {

    public final String originalAddress;  // 原始蓝牙地址
    public final int way;     // 方式
    /**
     * This is the only non-final field; it starts at 0 because the constructor never assigns it.
     */
    public int flag;
    public final String reconnectAddress;     // 重连蓝牙地址

    public ReconnectParam(String originalAddress, int reconnectWay, String reconnectAddress) {
        this.originalAddress = originalAddress;
        way = reconnectWay;
        this.reconnectAddress = reconnectAddress;
    }

    @Override
    public String toString() {
        return "ReconnectParam{" +
                "originalAddress='" + originalAddress + '\'' +
                ", way=" + way +
                ", reconnectAddress='" + reconnectAddress + '\'' +
                ", flag=" + flag +
                '}';
    }
}
