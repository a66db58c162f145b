package channel;

/**
 * A listener of the AI chat's audio channel, held in ChannelRegistry.
 */
public class AudioChannelListener {
}
