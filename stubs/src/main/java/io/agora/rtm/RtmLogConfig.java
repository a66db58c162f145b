package io.agora.rtm;

/** Stand-in for Agora RTM's log settings (RTM is not served); the stand-in keeps no log. */
public class RtmLogConfig {
    public final String filePath;
    public final int fileSizeInKB;
    public final RtmConstants.RtmLogLevel level;

    public RtmLogConfig(String filePath, int fileSizeInKB, RtmConstants.RtmLogLevel level) {
        this.filePath = filePath;
        this.fileSizeInKB = fileSizeInKB;
        this.level = level;
    }
}
