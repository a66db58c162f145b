/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public class WriteOptions {
    final boolean enableFailRetry;
    final int retryCount;
    final int writeType;
    final boolean waitWriteResult;
    final int packageSize;
    final int packageWriteDelayMillis;
    final boolean useMtuAsPackageSize;

    WriteOptions(Builder builder) {
        enableFailRetry = builder.enableFailRetry;
        retryCount = builder.retryCount;
        writeType = builder.writeType;
        waitWriteResult = builder.waitWriteResult;
        packageSize = builder.packageSize;
        packageWriteDelayMillis = builder.packageWriteDelayMillis;
        useMtuAsPackageSize = builder.useMtuAsPackageSize;
    }

    public static class Builder {
        boolean enableFailRetry;
        int retryCount = 3;
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        boolean waitWriteResult = true;
        int packageSize = 20;
        int packageWriteDelayMillis;
        boolean useMtuAsPackageSize;

        /** Write a failed packet again, up to the retry count. */
        public Builder setEnableFailRetry(boolean enableFailRetry) {
            this.enableFailRetry = enableFailRetry;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setWriteType(int writeType) {
            this.writeType = writeType;
            return this;
        }

        /** Wait for each packet's write result before the next packet. */
        public Builder setWaitWriteResult(boolean waitWriteResult) {
            this.waitWriteResult = waitWriteResult;
            return this;
        }

        public Builder setPackageSize(int packageSize) {
            this.packageSize = packageSize;
            return this;
        }

        public Builder setPackageWriteDelayMillis(int packageWriteDelayMillis) {
            this.packageWriteDelayMillis = packageWriteDelayMillis;
            return this;
        }

        /** Packets as large as the negotiated MTU allows (MTU - 3). */
        public Builder setUseMtuAsPackageSize(boolean useMtuAsPackageSize) {
            this.useMtuAsPackageSize = useMtuAsPackageSize;
            return this;
        }

        public WriteOptions build() {
            return new WriteOptions(this);
        }
    }
}
