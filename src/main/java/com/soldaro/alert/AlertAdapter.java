package com.soldaro.alert;

import listeners.AttemptResultCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rendania.upup.comm.base.BaseActivity;

import java.util.ArrayList;

import alertlist.BaseActivityProvider;
import alertlist.CancelAccountWechatListener;
import alertlist.FragmentPreferenceListener;

public class AlertAdapter extends RecyclerView.Adapter{

    public ArrayList items;
    public BaseActivity activity;
    public FragmentPreferenceListener clickListener;

    @Override
    public int getItemCount() {
        // items must be set before the list is shown; a null list throws here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always builds a BaseActivityProvider, so this cast holds.
        BaseActivityProvider h = (BaseActivityProvider) holder;

        //设置点击
        if(clickListener != null){
            // A click handler is attached only after one is set through setOnItemClickLitener.
            h.itemView.setOnClickListener(new AttemptResultCallback(this,h,4));
        }
        CancelAccountWechatListener item = (CancelAccountWechatListener)items.get(position);
        // A colour of 0 keeps the text colour from the layout.
        if(item.b !=0) {
            h.a.setTextColor(item.b);
        }
        // The background depends on position. A lone row gets its own selector; otherwise the
        // first, last and middle rows each get a different one.
        if(items.size()==1){
            h.a.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_single2_selector));
        }else{
            if(position == 0){
                h.a.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_top2_selector));
            }else if(position==items.size()-1){
                h.a.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_bottom2_selector));
            }else{
                h.a.setBackground(ContextCompat.getDrawable(activity, R.drawable.alert_bottom_middle2_selector));
            }
        }
        h.a.setText(item.a);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_alert_view_bottom, parent, false);
        BaseActivityProvider h = new BaseActivityProvider(view);
        return h;
    }

    public void setOnItemClickLitener(FragmentPreferenceListener clickListener){
        this.clickListener = clickListener;
    }
}
