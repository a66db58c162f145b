package lazyMusicHelper;

/**
 * Declares no members; Hilt_IxleFenMusicModeActivity casts its generated component to this type in inject().
 */
public interface MusicModeActivityComponent {
}
