package lazyMusicHelper;

/**
 * Declares no members; Hilt_IxleFenCallTransActivity casts its generated component to this type in inject().
 */
public interface CallTransActivityComponent {
}
