/*
 * Shows the current language for one of two stored settings and lets the user change it.
 * languageType from the launching intent picks the setting: 100 for the source language, 200 for
 * the translate language. Tapping the language row opens LanguageListActivity with request 100,
 * and a 200 result updates selectedCode and the label. Confirm writes selectedCode into the chosen
 * setting, posts UPDATE_CHAT_MSG_LIST on MessageBus, and finishes with result 104.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.demo.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.speech.LanguageTool;
import com.rendania.module_im.R;

import bus.MessageBus;

public class SelectLanguageActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts at 100 but is replaced by getInt whenever extras exist; a missing key yields 0, which
     * matches neither branch, so the label falls back to zh-CN and confirm saves nothing.
     */
    public int languageType = 100;

    public TitleBarLayout titleBar;
    public TextView languageText;
    public LinearLayout languageLayout;
    public Button confirmButton;
    /**
     * The pending choice; it is written to LanguageTool only when confirm is pressed.
     */
    public String selectedCode;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request 100 combined with its result 200 changes the selection; any
        // other request or result is ignored.
        if(requestCode == 100 && resultCode == 200){
            if(data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String code;
                    String language;
                    code = bundle.getString("code");
                    // selectedCode takes the returned code even when language is empty; only the
                    // label update depends on language.
                    selectedCode = code;
                    language = bundle.getString("language");
                    if (!TextUtils.isEmpty(language)) {
                        // The label is looked up from the code rather than taken from the returned
                        // language string.
                        String lang = LanguageTool.getInstance().findLanguageByLanguageCode(code);
                        languageText.setText(lang);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                languageType = bundle.getInt("languageType");
            }
        }

        titleBar = findViewById(R.id.select_language_titlebar);
        languageLayout = findViewById(R.id.ll_select_language);
        languageText = findViewById(R.id.tv_select_language);
        confirmButton = findViewById(R.id.btn_confirm_language);

        // 初始化 TitleBarLayout
        titleBar.setTitle(getResources().getString(com.tencent.qcloud.tim.uikit.R.string.language_selection), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Back returns the same 104 as confirm but leaves the stored settings unchanged.
                SelectLanguageActivity.this.setResult(104, intent);
                finish();
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectLanguageActivity.this, LanguageListActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        // 获取本地存储的语言
        if(languageType == 100){
            selectedCode = LanguageTool.getInstance().getSourceLanguage();
        }else if(languageType == 200){
            selectedCode = LanguageTool.getInstance().getSourceTranslateLanguage();
        }
        // When nothing has been stored yet, zh-CN is used as the starting selection.
        if(TextUtils.isEmpty(selectedCode)){
            selectedCode = "zh-CN";
        }
        String lang = LanguageTool.getInstance().findLanguageByLanguageCode(selectedCode);
        // If the code has no matching name, the label keeps the layout's own text.
        if(!TextUtils.isEmpty(lang)){
            languageText.setText(lang);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 本地缓存切换语言
                if(languageType == 100){
                    LanguageTool.getInstance().setSourceLanguage(selectedCode);
                }else if(languageType == 200){
                    LanguageTool.getInstance().setSourceTranslateLanguage(selectedCode);
                }

                // 发送通知更新列表
                MessageBus.get("UPDATE_CHAT_MSG_LIST").post(null);

                Intent intent = new Intent();
                SelectLanguageActivity.this.setResult(104, intent);
                finish();
            }
        });
    }
}
