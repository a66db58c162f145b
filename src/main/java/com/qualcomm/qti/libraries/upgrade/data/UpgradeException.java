package com.qualcomm.qti.libraries.upgrade.data;

import androidx.annotation.NonNull;

/**
 * This class is used when an Exception related to the Upgrade needs to be forwarded.
 */
public class UpgradeException extends Exception {

    /** TYPE_REASON_MESSAGE_FAILURES If the exception is due to a failure during the creation of an UpgradeMessage */
    public static final int TYPE_REASON_MESSAGE_FAILURES = 0;

    /** Type of the Exception */
    private final int mType;
    /** Bytes of the data at the origin of this error. */
    private final byte[] mBytes;

    /**
     * Constructor of the {@link UpgradeException}.
     */
    public UpgradeException(int type, byte[] bytes){
        super();
        mType = type;
        // The array is kept as given, not copied, so later changes by the caller show up in
        // toString().
        mBytes = bytes;
    }

    /**
     * Returns the type of the UpgradeException occurred.
     * @return The type given at construction, such as TYPE_REASON_MESSAGE_FAILURES.
     */
    public int getType(){
        return mType;
    }

    @Override
    @NonNull
    public String toString(){
        StringBuilder buf = new StringBuilder();

        if(mType == TYPE_REASON_MESSAGE_FAILURES){
            buf.append("Build of an UpgradeMessage failed: the byte array does not contain the minimum required information\nReceived bytes: ");

            if(mBytes == null){
                buf.append("null");
            }else {
                // The capacity is only a hint: each byte prints as five characters, e.g. "0x1f ".
                StringBuilder dumpBuf = new StringBuilder(mBytes.length * 2);
                for (int i = 0; i < mBytes.length; i++) {
                    // %02x on a byte prints its unsigned form, so -1 appears as 0xff.
                    dumpBuf.append(String.format("0x%02x ", mBytes[i]));
                }
                buf.append(dumpBuf.toString());
            }
        }else{
            // Any other type gets a generic message that leaves out the bytes.
            buf.append("UpgradeException occurs");
        }

        return buf.toString();
    }
}
