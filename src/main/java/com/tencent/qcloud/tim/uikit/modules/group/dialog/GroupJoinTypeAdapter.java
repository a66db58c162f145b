/*
 * Backs a RecyclerView that lists JoinTypeItem choices, one row per item, each inflated from
 * item_group_join_type. Binding writes the item's name, picks the selected or unselected icon from
 * item.selected, hides the divider on the final row, and installs a JoinTypeClickListener that is
 * handed the adapter, position, item and holder. The constructor supplies the item list and the
 * type value, and both are kept in public fields.
 */
package com.tencent.qcloud.tim.uikit.modules.group.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

import model.JoinTypeItem;

public class GroupJoinTypeAdapter extends RecyclerView.Adapter {

    public List<JoinTypeItem> items = new ArrayList<JoinTypeItem>();

    public int type;

    public GroupJoinTypeAdapter(List<JoinTypeItem> items, int type) {
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so RecyclerView never asks to bind in that case.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_group_join_type, parent, false);
        return new JoinTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JoinTypeViewHolder viewHolder = (JoinTypeViewHolder) holder;
        if (items != null && items.size() > 0) {
            final JoinTypeItem item = items.get(position);
            viewHolder.textView.setText(item.name);
            // The divider only separates rows. With 3 items, positions 0 and 1 show it and
            // position 2, the last, hides it.
            viewHolder.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.iconView.setImageResource(item.selected ? R.drawable.pop_icon_selector_sel : R.drawable.pop_icon_selector_nor);
            // A new listener is built on every bind so that it carries the position and item this
            // recycled holder currently shows.
            viewHolder.rootLayout.setOnClickListener(new JoinTypeClickListener(this, position, item, viewHolder));
        }
    }

    /**
     * Looks up the four row views once per inflated row, so later binds only set their contents.
     */
    public static final class JoinTypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView textView;
        public ImageView iconView;
        public View dividerView;


        public JoinTypeViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_dialog_root);
            textView = itemView.findViewById(R.id.item_dialog_tv);
            iconView = itemView.findViewById(R.id.item_dialog_iv);
            dividerView = itemView.findViewById(R.id.item_dialog_divider);
        }
    }
}
