/*
 * Builds a language picker with two lists: recently used languages from LanguageTool's history,
 * and an expandable list of grouped languages from LanguageTool's bean list. onCreate copies the
 * bean list into groupTitles and childData, which stay index-aligned, so group i's rows are
 * childData.get(i). A tap in either list returns the chosen code and language under result code
 * 200 when the code is non-empty, then finishes. A tap on a recent entry also writes that entry
 * back into the history.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.tencent.qcloud.tim.demo.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.speech.LanguageBean;
import com.tencent.qcloud.tim.uikit.speech.LanguageTool;
import com.rendania.module_im.R;

import adapter.LanguageExpandableAdapter;
import adapter.LastUsedAdapter;
import listener.GroupExpandedListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageListActivity extends BaseActivity {

    public TitleBarLayout titleBar;

    public ListView lastUsedList;
    public ExpandableListView expandableList;

    /**
     * Group headers, filled in onCreate before the adapter is built; index i here pairs with
     * childData index i.
     */
    public final ArrayList<String> groupTitles = new ArrayList<>();
    /**
     * Child rows per group; the child-click handler reads this directly by groupPosition and
     * childPosition, so it must match what the adapter shows.
     */
    public final ArrayList<ArrayList<LanguageBean.DataBean>> childData = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list);

        // 初始化 TitleBarLayout
        titleBar = findViewById(R.id.language_titlebar);
        // 设置标题
        titleBar.setTitle(getResources().getString(com.tencent.qcloud.tim.uikit.R.string.language_selection), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightGroup().setVisibility(View.GONE);
        // Back closes without calling setResult, so the caller never sees code 200 and keeps its
        // current language.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<LanguageBean> languageTextBeanList = LanguageTool.getInstance().getLanguageBeanList();
        // With a null or empty bean list both group lists stay empty and the expandable list shows
        // nothing.
        if(languageTextBeanList != null && languageTextBeanList.size() > 0){
            int size = languageTextBeanList.size();

            for(int i = 0; i < languageTextBeanList.size(); i++){
                LanguageBean languageTextBean = languageTextBeanList.get(i);
                String title = languageTextBean.getTitle();
                ArrayList<LanguageBean.DataBean> data = languageTextBean.getData();
                String code = languageTextBean.getCode();

                groupTitles.add(title);
                // A group with no children gets one made-up child that carries the group's own
                // title and code, so the language stays selectable as a child row; e.g. a group
                // with title T and code C and no data yields one child (T, C).
                if(data == null || data.size() == 0){
                    data = new ArrayList<>();
                    LanguageBean.DataBean dataBean = new LanguageBean.DataBean();
                    dataBean.setLanguage(title);
                    dataBean.setCode(code);
                    data.add(dataBean);
                }

                childData.add(data);
            }
        }

        // 最近使用
        final ArrayList<HashMap<String, String>> historyLanguage = LanguageTool.getInstance().getHistoryLanguage();
        LastUsedAdapter lastUsedAdapter = new LastUsedAdapter(this, historyLanguage);
        lastUsedList = findViewById(R.id.lv_lastUsed);
        lastUsedList.setAdapter(lastUsedAdapter);
        lastUsedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyLanguage directly because the same list was handed to
                // LastUsedAdapter.
                HashMap<String, String> stringStringHashMap = historyLanguage.get(position);
                String code = stringStringHashMap.get("code");
                String language = stringStringHashMap.get("language");

                // An empty code sets no result, but the history is still updated and the screen
                // still closes.
                if(!TextUtils.isEmpty(code)){
                    Intent data = new Intent();
                    data.putExtra("code", code);
                    data.putExtra("language", language);
                    // 200 is the result code that SelectLanguageActivity.onActivityResult checks
                    // before reading the extras.
                    setResult(200, data);
                }
                LanguageTool.getInstance().setHistoryLanguage(code, language);
                finish();
            }
        });

        // 列表折叠
        expandableList = findViewById(R.id.expandable_list);
        final LanguageExpandableAdapter expandableListAdapter = new LanguageExpandableAdapter(groupTitles, childData);
        expandableList.setAdapter(expandableListAdapter);
        expandableListAdapter.setOnGroupExpandedListener(new GroupExpandedListener() {});
        expandableList.setOnGroupClickListener(new GroupClickListener());
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LanguageBean.DataBean dataBean = childData.get(groupPosition).get(childPosition);
                // A null entry closes the screen without setting a result.
                if(dataBean != null){
                    String code = dataBean.getCode();
                    String language = dataBean.getLanguage();

                    if(!TextUtils.isEmpty(code)){
                        Intent data = new Intent();
                        data.putExtra("code", code);
                        data.putExtra("language", language);
                        setResult(200, data);
                    }
                }
                finish();
                // True marks the child click as handled.
                return true;
            }
        });
    }

}
