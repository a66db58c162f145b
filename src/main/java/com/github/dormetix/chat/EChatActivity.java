/*
 * Chat screen that hosts an EChatFragment and sets up the title bar around it. onCreate inflates
 * the layout, fills or hides the right title and call animation based on the system locale, adds
 * margins on one screen type, wires click and back-press handlers, and shows the fragment with the
 * launch intent's extras. When the activity is reused, onNewIntent records the new extras and
 * flags them. onResume then shows a fresh fragment if the new extras carry extra_notify, and
 * clears the flag.
 */
package com.github.dormetix.chat;

import app.chat.ui.BackPressHandler;
import app.chat.ui.ClickListenerHelper;
import app.player.FragmentUtils;
import listener.ClickDispatcher;
import screen.ScreenConfig;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rendania.module_mine.tools.ChatUtilRunnable;

import java.util.Locale;

public class EChatActivity extends AppCompatActivity {

    public ImageView backImage;
    public TextView rightTitle;
    public LottieAnimationView callAnimation;

    public static ChatUtilRunnable mineHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_at_echat);

        String rightTitleStr = getIntent().getStringExtra("right_title");

        backImage = findViewById(R.id.vBackIv);
        rightTitle = findViewById(R.id.vTitleRightTv);
        callAnimation = findViewById(R.id.v_lottie_call);

        // The extra is optional; without it the layout's own title text stays.
        if (rightTitleStr != null) {
            rightTitle.setText(rightTitleStr);
        }

        //根据语言控制标题显示
        Locale defaultLocale = LanguageUtils.getSystemLanguage();
        // Language is read from LanguageUtils.getSystemLanguage(), but the Chinese check below uses Locale.getDefault().
        boolean isES = defaultLocale.getLanguage().contains("es");
        boolean isEN = defaultLocale.getLanguage().contains("en");
        // English and Spanish always keep the title and animation. For other languages, a tag of
        // zh-Hans-CN or zh-CN counts as Chinese and keeps them visible, while zh-TW or fr hides
        // both.
        if (!(isES || isEN)) {
            boolean isChinese = false;
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {
                if (locale.toLanguageTag().contains("zh-Hans")) {
                    isChinese = true;
                } else if (locale.toLanguageTag().contains("zh-Hant")) {
                    isChinese = false;
                } else {//其他地区的兼容
                    if (locale.getCountry().equals("CN")) {
                        isChinese = true;
                    }
                }
            }

            if (!isChinese) {
                rightTitle.setVisibility(View.GONE);
                callAnimation.setVisibility(View.GONE);
            }
        }

        ScreenConfig sc = new ScreenConfig(this);
        // Only screenType 0 gets 24dp top and bottom margins. The cast assumes the layout's parent
        // gives it margin-capable params.
        boolean needMargin = sc.screenType == 0;
        if (needMargin) {
            ConstraintLayout constraintLayout = findViewById(R.id.contentLayout);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();
            lp.bottomMargin = SizeUtils.dp2px(24.0F);
            lp.topMargin = SizeUtils.dp2px(24.0F);
            constraintLayout.setLayoutParams(lp);
        }

        backImage.setOnClickListener(new ClickDispatcher(this,1));
        rightTitle.setOnClickListener(new ClickListenerHelper(0));
        callAnimation.setOnClickListener(new ClickListenerHelper(1));

        // Tying the callback to this activity's lifecycle means it is removed automatically when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));

        //白色状态栏，深色状态栏图标
        Window window = this.getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        LogUtils.log(LogUtils.I, "EChatActivity", "onCreate");
        // A null bundle means a first creation. On recreation the fragment manager restores the
        // previous fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            LogUtils.log(LogUtils.I, "EChatActivity", new Object[]{extras});
            FragmentManager fragmentManager = getSupportFragmentManager();
            EChatFragment fragment = new EChatFragment();
            fragment.setArguments(extras);
            FragmentUtils.showFragment(fragmentManager, fragment, R.id.fragment);
        } else {
            LogUtils.log(LogUtils.I, "EChatActivity", "onCreate: " + savedInstanceState.toString());
        }
    }

    /**
     * Set by onNewIntent and consumed by the next onResume.
     */
    public boolean fromNotify;

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is set only when extras exist, so onResume can read getExtras() without a null
        // check.
        if (intent.getExtras() != null) {
            fromNotify = true;
        }
        // Replacing the stored intent lets onResume read the new extras through getIntent().
        setIntent(intent);
    }

    @Override
    public final void onRestart() {
        LogUtils.i("onRestart");
        super.onRestart();
    }

    @Override
    public final void onResume() {
        LogUtils.i("onResume");

        super.onResume();
        if (fromNotify) {
            Bundle extras = getIntent().getExtras();
            // A missing extra_notify key reads as false, so the current fragment stays.
            if (extras.getBoolean("extra_notify")) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                EChatFragment fragment = new EChatFragment();
                fragment.setArguments(extras);
                FragmentUtils.showFragment(fragmentManager, fragment, R.id.fragment);
            }
            // Clearing the flag stops later resumes from rebuilding the fragment with the same
            // extras.
            fromNotify = false;
        }
    }
}
