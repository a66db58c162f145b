/*
 * One click listener class serves several buttons of a CosplaySelectFragment: the kind code chosen
 * at construction picks which fragment handler receives the click.
 */
package co.rendania.module_translate.ui.dialog;

import android.view.View;

public final class CosplaySelectClickListener implements View.OnClickListener
{
    /**
     * 0 close, 1 confirm, 2 love, 3 humor; any other value, negatives included, routes to the work
     * handler.
     */
    public final int kind;
    public final CosplaySelectFragment fragment;
    
    public CosplaySelectClickListener(final CosplaySelectFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        // Example: kind 3 calls onHumorClick(fragment, view); kind 4 or -1 falls into default and
        // calls onWorkClick.
        switch (this.kind) {
            default: {
                CosplaySelectFragment.onWorkClick(this.fragment, view);
                break;
            }
            case 3: {
                CosplaySelectFragment.onHumorClick(this.fragment, view);
                break;
            }
            case 2: {
                CosplaySelectFragment.onLoveClick(this.fragment, view);
                break;
            }
            case 1: {
                CosplaySelectFragment.onConfirmClick(this.fragment, view);
                break;
            }
            case 0: {
                CosplaySelectFragment.onCloseClick(this.fragment, view);
                break;
            }
        }
    }
}
