package co.rendania.w4.ui.facetoface.dualearbud;

/**
 * Empty interface that the Hilt base activity casts its generated component to.
 */
public interface DualEarbudsComponent {
}
