/*
 * Carries one quality report for a named audio channel: firmware version, signal strength,
 * battery, rate, window and total packet counts, lifetime timestamps, and end and disconnect
 * flags. Instances are built through the nested Builder, and RecordManager delivers them to its
 * ServiceQualityListener.
 */
package co.rendania.speech;

/**
 * 服务质量返回
 */
public class ServiceQualityResult {
    /**
     * The fields are public and mutable, so a built result can still be changed by whoever
     * receives it.
     */
    public String name;
    public String chkey;
    public String firmwareVersion;//版本号
    public String rssi;//信号强度
    public String electric;//电量
    public float velocity;//速率
    public long loss;//丢包数
    public long totalLoss;//总的丢包数
    public long recv;//收声包数
    public long total;//总包数
    public long createTime;//创建时间
    public long destroyTime;//销毁时间
    public boolean isFinal;//是否结束
    public boolean isDisconnect;//是否断开

    /**
     * Copies each builder field once; later changes to the builder do not affect this object.
     */
    public ServiceQualityResult(Builder builder) {
        chkey = builder.chkey;
        name = builder.name;
        firmwareVersion = builder.firmwareVersion;
        rssi = builder.rssi;
        electric = builder.electric;
        velocity = builder.velocity;
        loss = builder.loss;
        totalLoss = builder.totalLoss;
        recv = builder.recv;
        total = builder.total;
        createTime = builder.createTime;
        destroyTime = builder.destroyTime;
        isFinal = builder.isFinal;
        isDisconnect = builder.isDisconnect;
    }

    @Override
    public String toString() {
        // Lists every field, with strings quoted, for logging.
        return "ServiceQualityResult{" +
                "chkey='" + chkey + '\'' +
                ", name='" + name + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", rssi='" + rssi + '\'' +
                ", electric='" + electric + '\'' +
                ", velocity=" + velocity +
                ", loss=" + loss +
                ", totalLoss=" + totalLoss +
                ", recv=" + recv +
                ", total=" + total +
                ", createTime=" + createTime +
                ", destroyTime=" + destroyTime +
                ", isFinal=" + isFinal +
                ", isDisconnect=" + isDisconnect +
                '}';
    }

    /**
     * A fluent setter chain: each setter returns the same builder, so calls can be chained and
     * then finished with build().
     */
    public static class Builder {
        public String name;
        public String rssi;
        public String chkey;
        public String electric;
        public String firmwareVersion;
        public float velocity;//比特率
        public long totalLoss;//总丢包数
        public long loss;//窗口丢包数
        public long recv;//窗口收声包数
        public long total;//总收声包数
        public long createTime;//创建时间
        public long destroyTime;//销毁时间
        public boolean isFinal;//是否结束
        public boolean isDisconnect;//是否断开

        /**
         * Any field left unset keeps the Java default: null for strings, 0 for numbers and false
         * for flags.
         */
        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder chkey(String chkey) {
            this.chkey = chkey;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder rssi(String rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder electric(String electric) {
            this.electric = electric;
            return this;
        }

        /**
         * Takes a long and widens it into the float field, so values above 16,777,216 can lose
         * precision in their lowest digits.
         */
        public Builder velocity(long velocity) {
            this.velocity = velocity;
            return this;
        }

        public Builder totalLoss(long totalLoss) {
            this.totalLoss = totalLoss;
            return this;
        }

        public Builder loss(long loss) {
            this.loss = loss;
            return this;
        }

        public Builder recv(long recv) {
            this.recv = recv;
            return this;
        }

        public Builder total(long total) {
            this.total = total;
            return this;
        }

        public Builder createTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder destroyTime(long destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Builder isFinal(boolean isFinal) {
            this.isFinal = isFinal;
            return this;
        }

        public Builder isDisconnect(boolean isDisconnect) {
            this.isDisconnect = isDisconnect;
            return this;
        }

        /**
         * Each call creates a new result from the builder's current values, so one builder can
         * produce several snapshots.
         */
        public ServiceQualityResult build() {
            return new ServiceQualityResult(this);
        }
    }
}
