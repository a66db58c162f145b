/*
 * Forwards a CompoundButton's checked change to one of fifteen static handlers, picked by the
 * selector given at construction. Selector 0 goes to TranslateExampleActivity, 1 to
 * IxleFenManageActivity, and 2 and 3 to LoginActivityGuest and LoginActivityWelcome. Every value
 * from 4 up goes to CommControlActivity's switch handlers in order. Beyond the selector the class
 * keeps no state, and both arguments pass through unchanged.
 */
package co.rendania.example;

import android.widget.CompoundButton;

import com.rendania.module_home.ui.activity.IxleFenManageActivity;
import com.rendania.module_login.ui.activity.LoginActivityGuest;
import com.rendania.module_login.ui.activity.LoginActivityWelcome;
import com.rendania.upup.comm.ui.CommControlActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    // Chooses which checked-change handler this instance forwards to.
    public final int selector;

    /**
     * The selector is fixed here, so each instance always serves the same handler.
     */
    public CheckedChangeDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.selector) {
            case 0:
                TranslateExampleActivity.applyOpusSwitch(compoundButton, isChecked);
                return;
            case 1:
                IxleFenManageActivity.onDualConnCheckedChanged(compoundButton, isChecked);
                return;
            case 2:
                LoginActivityGuest.onPolicyCheckedChanged(compoundButton, isChecked);
                return;
            case 3:
                LoginActivityWelcome.onPolicyCheckedChanged(compoundButton, isChecked);
                return;
            // Selectors 4 to 13 map in order to the first through tenth CommControlActivity switch
            // handlers. For example, selector 7 reaches onFourthSwitchChanged.
            case 4:
                CommControlActivity.onFirstSwitchChanged(compoundButton, isChecked);
                return;
            case 5:
                CommControlActivity.onSecondSwitchChanged(compoundButton, isChecked);
                return;
            case 6:
                CommControlActivity.onThirdSwitchChanged(compoundButton, isChecked);
                return;
            case 7:
                CommControlActivity.onFourthSwitchChanged(compoundButton, isChecked);
                return;
            case 8:
                CommControlActivity.onFifthSwitchChanged(compoundButton, isChecked);
                return;
            case 9:
                CommControlActivity.onSixthSwitchChanged(compoundButton, isChecked);
                return;
            case 10:
                CommControlActivity.onSeventhSwitchChanged(compoundButton, isChecked);
                return;
            case 11:
                CommControlActivity.onEighthSwitchChanged(compoundButton, isChecked);
                return;
            case 12:
                CommControlActivity.onNinthSwitchChanged(compoundButton, isChecked);
                return;
            case 13:
                CommControlActivity.onTenthSwitchChanged(compoundButton, isChecked);
                return;
            // Selector 14 and any value not listed above, negatives included, reach the eleventh
            // switch handler; no selector value makes this method throw.
            default:
                CommControlActivity.onEleventhSwitchChanged(compoundButton, isChecked);
                return;
        }
    }
}
