/*
 * Single click listener type reused for several controls of a TransFragmentSameSide; the kind
 * fixed at construction selects which static fragment handler receives the click.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

public final class SameSideClickListener implements View.OnClickListener
{
    /**
     * 0 close, 1 right channel, 2 touch phone self, 3 left channel, 4 other touch phone, 5 pause,
     * 6 back, 7 language switch; any other value goes to onDefaultClick.
     */
    public final int kind;
    public final TransFragmentSameSide side;
    
    public SameSideClickListener(final TransFragmentSameSide side, final int kind) {
        this.kind = kind;
        this.side = side;
    }
    
    @Override
    public final void onClick(final View view) {
        // Example: kind 7 calls onLanSwitchClick; kind 8 or -1 lands in default and calls
        // onDefaultClick rather than being rejected.
        switch (this.kind) {
            default: {
                TransFragmentSameSide.onDefaultClick(this.side, view);
                break;
            }
            case 7: {
                TransFragmentSameSide.onLanSwitchClick(this.side, view);
                break;
            }
            case 6: {
                TransFragmentSameSide.onBackClick(this.side, view);
                break;
            }
            case 5: {
                TransFragmentSameSide.onPauseClick(this.side, view);
                break;
            }
            case 4: {
                TransFragmentSameSide.onOtherTouchPhone(this.side, view);
                break;
            }
            case 3: {
                TransFragmentSameSide.onLeftChannelClick(this.side, view);
                break;
            }
            case 2: {
                TransFragmentSameSide.onTouchPhoneSelf(this.side, view);
                break;
            }
            case 1: {
                TransFragmentSameSide.onRightChannelClick(this.side, view);
                break;
            }
            case 0: {
                TransFragmentSameSide.onCloseClick(this.side, view);
                break;
            }
        }
    }
}
