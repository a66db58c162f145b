package com.qualcomm.qti.gaiaclient.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ProtocolInfo;

/**
 * <p>
 * Indicates the type of flow control info (TX or RX).
 */
@SuppressWarnings("ClassCanBeRecord")
public enum FlowControlInfo {

    /** TX flow control. */
    TX(ProtocolInfo.TX_FLOW_CONTROL),

    /** RX flow control. */
    RX(ProtocolInfo.RX_FLOW_CONTROL);

    /**
     * Cached because values() allocates a new array on each call, and valueOf runs a lookup over
     * it.
     */
    private static final FlowControlInfo[] VALUES = FlowControlInfo.values();

    /**
     * Gets the flow control info related to the provided protocol info.
     *
     * @param info
     *         A provided info.
     * @return The related flow control info or {@code null} if the provided info is not a flow control one.
     */
    @Nullable
    public static FlowControlInfo valueOf(@NonNull final ProtocolInfo info)
    {
        // Enum constants are compared by reference, so each ProtocolInfo maps to at most one
        // constant.
        for (final FlowControlInfo t : FlowControlInfo.VALUES) {
            if (t.protocolInfo == info) {
                return t;
            }
        }
        // Any protocol info other than TX_FLOW_CONTROL or RX_FLOW_CONTROL gives null, so callers
        // must check the result.
        return null;
    }

    /** The protocol info represented by this flow control info. */
    private final ProtocolInfo protocolInfo;

    FlowControlInfo(@NonNull final ProtocolInfo protocolInfo)
    {
        this.protocolInfo = protocolInfo;
    }

    /**
     * Gets the represented protocol info.
     *
     * @return This represented protocol info.
     */
    @NonNull
    public ProtocolInfo getProtocolInfo()
    {
        return this.protocolInfo;
    }
}
