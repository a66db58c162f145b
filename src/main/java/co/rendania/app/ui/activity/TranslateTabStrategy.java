/*
 * One class serves two roles. As a TabLayoutMediator strategy it configures tabs for the listen
 * activities, and through a it passes an inflated float view to the call-translation or music
 * activities. The mode picks which class the held BaseTranslateActivity is cast to, so a given
 * mode is only useful for the method whose cases name it.
 */
package co.rendania.app.ui.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lzf.easyfloat.interfaces.b_2;

public final class TranslateTabStrategy implements b_2, TabLayoutMediator.TabConfigurationStrategy {
    public final int mode; public final BaseTranslateActivity activity;

    public TranslateTabStrategy(BaseTranslateActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public void a(View v) {
        // Modes 0, 1 and 4 are listed explicitly. Every other mode, such as 5, casts the activity
        // to MusicModeLCActivity.
        switch (mode) {
            case 0 -> {
                CallTransModeActivity.onFloatViewBound((CallTransModeActivity) activity, v); return;
            }
            case 1 -> {
                CallTransModeLCActivity.onFloatViewBound((CallTransModeLCActivity) activity, v); return;
            }
            case 4 -> {
                MusicModeActivity.onFloatViewInflated((MusicModeActivity) activity, v); return;
            }
            default -> {
                MusicModeLCActivity.onFloatViewInflated((MusicModeLCActivity) activity, v); return;
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only mode 2 reaches ListenLCModeActivity, so that mode must be paired with a
        // ListenLCModeActivity. All other modes cast to ListenModeActivity.
        switch (mode) {
            case 2 -> {
                ListenLCModeActivity.configureModeTab((ListenLCModeActivity) activity, tab, position); return;
            }
            default -> {
                ListenModeActivity.onTabConfigure((ListenModeActivity) activity, tab, position); return;
            }
        }
    }

}
