/*
 * Shows chosen media as a RecyclerView grid, with a trailing add slot while fewer than maxCount
 * items are held. getItemCount and getItemViewType together place that slot. onBindViewHolder
 * either wires the slot to AddImageClickListener or binds a media item with a delete button, a
 * duration label and a Glide image load. Delete and item clicks go through GridItemClickListener
 * with codes 0 and 1.
 */
package com.rendania.module_mine.ui.adapter;

import A1.h;

import C0.n_2;

import J0.g_2;
import J0.m_2;

import ui.callbacks.GridImageClickListener;
import callbacks.GridItemClickListener;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendania.module_mine.R;
import com.rendania.module_mine.ui.activity.MineFeedBackActivity;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public GridImageClickListener itemClickListener;
    /**
     * Filled with the constructor's items via addAll, so later adds or removals on the caller's
     * list do not show here.
     */
    public final ArrayList<LocalMedia> list = new ArrayList<>();
    public final LayoutInflater mInflater;
    /**
     * Upper bound on held items; once the list reaches it the add slot is dropped.
     */
    public int maxCount = 9;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivDel;
        public final ViewGroup llEmpty;
        public final ImageView picture;
        public final TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            h.m(view);
            picture = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            llEmpty = view.findViewById(R.id.ll_empty);
        }
    }

    public GridImageAdapter(MineFeedBackActivity context, List<LocalMedia> images) {
        mInflater = LayoutInflater.from(context);
        list.addAll(images);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Type 1 is the add slot. Its delete icon is made INVISIBLE rather than GONE, so the cell
        // keeps its layout space.
        if (getItemViewType(position) == 1) {
            holder.llEmpty.setOnClickListener(new AddImageClickListener(this));
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        holder.llEmpty.setVisibility(View.GONE);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new GridItemClickListener(this, holder, 0));
        LocalMedia media = list.get(position);
        int type = media.p;
        String path = media.a();
        long duration = media.j;
        // Visibility is first set from the media's o field, then type 3 forces the label visible
        // either way; the text is set even when hidden.
        if (P.a_2.q(media.o)) {
            holder.tvDuration.setVisibility(View.VISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        if (type == 3) {
            holder.tvDuration.setVisibility(View.VISIBLE);
        }
        holder.tvDuration.setText(S3.a_2.b(duration));
        if (type != 3) {
            j_2 requestManager = b_2.d(holder.itemView.getContext());
            Object model = path;
            // The path string is passed to Glide as is unless P.a_2.k accepts it, media.c() is
            // false, and the media is not flagged q with a non-empty e; only then is it parsed
            // into a Uri.
            if (P.a_2.k(path) && !media.c()) {
                if (!(media.q && !TextUtils.isEmpty(media.e))) {
                    model = Uri.parse(path);
                }
            }
            S0.a_2 request = requestManager.j(Drawable.class).C(model);
            ((i_2) ((i_2) ((i_2) request.s(m_2.d, new g_2())).j(com.rendania.upup.comm.R.color.comm_f6)).e(n_2.b)).z(holder.picture);
        }
        // Item clicks are wired only while a listener is set, so items bound before
        // setOnItemClickListener stay unclickable until rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new GridItemClickListener(this, holder, 1));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 9, three images give 4 cells, the fourth being the add slot,
        // while nine images give 9 cells and no add slot.
        if (list.size() < maxCount) {
            return list.size() + 1;
        }
        return list.size();
    }

    // The slot after the last image is the "add" entry.
    @Override
    public int getItemViewType(int position) {
        // With a full list no position equals list.size(), so type 1 never occurs.
        if (position == list.size()) {
            return 1;
        }
        return 2;
    }

    public void setOnItemClickListener(GridImageClickListener gridImageClickListener) {
        itemClickListener = gridImageClickListener;
    }
}
