/*
 * A preference listener that also answers requestFusion for a timeline index.
 */
package fusion;

public interface FusionSource
        extends FragmentPreferenceListener {
    int requestFusion(int timelineIndex);
}
