package audio;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.rendania.blemanager.device.Speaker;

/**
 * The earbud speakers that play the app's sound: each one added listens on the EventBus for the
 * play and stop events that the speech layer posts, until it is removed.
 */
public final class SpeakerManager {
    private static final SpeakerManager INSTANCE = new SpeakerManager();

    private final List<Speaker> speakers = new CopyOnWriteArrayList<>();

    public static SpeakerManager getInstance() {
        return INSTANCE;
    }

    public boolean hasSpeaker(Speaker speaker) {
        return speakers.contains(speaker);
    }

    public void addSpeaker(Speaker speaker) {
        if (!speakers.contains(speaker)) {
            speakers.add(speaker);
            EventBus.getDefault().register(speaker);
        }
    }

    public void removeSpeaker(Speaker speaker) {
        if (speakers.remove(speaker)) {
            EventBus.getDefault().unregister(speaker);
        }
    }
}
