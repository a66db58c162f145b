/*
 * Returns false for every group click, so the ExpandableListView expands or collapses the tapped
 * group itself.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return false;
    }
}
