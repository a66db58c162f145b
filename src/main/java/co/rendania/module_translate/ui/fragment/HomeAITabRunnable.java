/*
 * Opens the login page through HomeAITabFragment's static handler; holds no state.
 */
package co.rendania.module_translate.ui.fragment;

public final class HomeAITabRunnable implements Runnable {

    @Override
    public final void run() {
        HomeAITabFragment.access$openLoginPage();
    }
}
