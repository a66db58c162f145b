/*
 * Click listener holding no view or fragment, routing clicks to one of four static handlers.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

// Routes clicks to a static click handler, chosen by switchPrinter.
public final class SharedClickListener implements View.OnClickListener {
    public final int switchPrinter;

    public SharedClickListener(int i) {
        switchPrinter = i;
    }

    @Override
    public final void onClick(View view) {
        // 0 ModeFragmentOffline download, 1 ModeIxleFenFragment download, 2 ModeW4OfflineFragment
        // offline package page; any other value goes to TransFragmentZeroMeeting.ignoreClick.
        switch (switchPrinter) {
            case 0:
                ModeFragmentOffline.access$onGoToDownloadClick(view);
                return;
            case 1:
                ModeIxleFenFragment.onGoToDownloadClick(view);
                return;
            case 2:
                ModeW4OfflineFragment.access$openOfflinePkgPage(view);
                return;
            default:
                TransFragmentZeroMeeting.ignoreClick(view);
                return;
        }
    }
}
