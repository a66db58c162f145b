/*
 * Mutable description of an engine server: its address, a port defaulting to 5050, an enabled
 * flag, two AI flags, a code, a country, a type and a connect cost that stays at Long.MAX_VALUE
 * until set. toString shows only the ip and port.
 */
package co.rendania.speech;

public class EngineHost {
    public String ip;
    public int port = 5050;
    public boolean enabled = true;
    public boolean ai_1st = false;
    public boolean ai_2nd = false;
    public String code;
    public String country;
    public long connect_cost = Long.MAX_VALUE;
    public String type;

    public EngineHost(String ip) {
        this.ip = ip;
    }

    public EngineHost(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public EngineHost(String ip, int port, boolean ai_1st, boolean ai_2nd) {
        this.ip = ip;
        this.port = port;
        this.ai_1st = ai_1st;
        this.ai_2nd = ai_2nd;
    }

    @Override
    public String toString() {
        return new StringBuilder("EngineHost{ip='").append(ip).append("', port=").append(this.port).append('}').toString();
    }

}
