package app.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment helpers of the chat screens.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Shows the fragment in the container with the given id, in place of what it showed. */
    public static void showFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
