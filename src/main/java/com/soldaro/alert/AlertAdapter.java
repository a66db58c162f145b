/*
 * RecyclerView adapter that shows a list of SheetItem objects as text rows. onCreateViewHolder
 * inflates one layout per row, and onBindViewHolder fills it in. Each row's text colour comes from
 * its item, and its background comes from its place in the list: single, top, bottom or middle.
 * The click listener is read at bind time, so rows bound before setOnItemClickLitener is called
 * get no click handler until they are bound again.
 */
package com.soldaro.alert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alertsheet.SheetItem;

public class AlertAdapter extends RecyclerView.Adapter{

    /**
     * Raw list whose elements must be SheetItem objects, or the cast during binding throws
     * ClassCastException.
     */
    public ArrayList items;
    public Context activity;
    public ItemClickListener clickListener;

    public AlertAdapter(Context context, ArrayList items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always builds an ItemHolder, so this cast holds.
        ItemHolder h = (ItemHolder) holder;

        //设置点击
        if(clickListener != null){
            // The position is read when the click happens, not when the row is bound, so a row
            // that has moved since binding reports where it is now.
            h.itemView.setOnClickListener(view -> clickListener.onItemClick(view, h.getAdapterPosition()));
        }
        SheetItem item = (SheetItem)items.get(position);
        // A colour of 0 leaves the layout's own text colour in place.
        if(item.color !=0) {
            h.textView.setTextColor(item.color);
        }
        // With one item the row gets the single background; with three items, position 0 gets the
        // top one, 2 the bottom one and 1 the middle one.
        if(items.size()==1){
            h.textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_single2_selector));
        }else{
            if(position == 0){
                h.textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_top2_selector));
            }else if(position==items.size()-1){
                h.textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_bottom2_selector));
            }else{
                h.textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_middle2_selector));
            }
        }
        h.textView.setText(item.text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_alert_view_bottom, parent, false);
        return new ItemHolder(view);
    }

    public void setOnItemClickLitener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /** A row: the layout is a single TextView. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemHolder(View view) {
            super(view);
            // This cast needs the root of item_alert_view_bottom to be a TextView.
            this.textView = (TextView) view;
        }
    }
}
