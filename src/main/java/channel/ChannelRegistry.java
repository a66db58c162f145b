package channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the AI chat's audio channel.
 */
public final class ChannelRegistry {
    public static final ChannelRegistry instance = new ChannelRegistry();
    public final List<AudioChannelListener> listeners = new CopyOnWriteArrayList<>();

    private ChannelRegistry() {
    }
}
