/*
 * Feeds a ListView with TmkEngineResponseMsg rows held in an in-memory list. addMsg appends,
 * findMsg looks a row up by session, and getView fills one row layout per position. A recycled row
 * reuses the ViewHolder stored in its tag. addMsg does not notify the list, so the caller triggers
 * the refresh.
 */
package co.rendania.example;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.rendania.speech.SpeechResources;

import java.util.ArrayList;
import java.util.List;

public class TmkEngineResponseMsgAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Rows stay in insertion order, and getItem positions index straight into this list.
     */
    private final List<TmkEngineResponseMsg> msgList = new ArrayList();
    private OnMsgClickListener mListener;

    public static class ViewHolder {
        TextView txt_log;
        TextView txt_name;
    }

    public interface OnMsgClickListener {
        void onDetail(TmkEngineResponseMsg tmkEngineResponseMsg);

        void onMark(TmkEngineResponseMsg tmkEngineResponseMsg);
    }

    public TmkEngineResponseMsgAdapter(Context context) {
        this.context = context;
    }

    public void addMsg(TmkEngineResponseMsg tmkEngineResponseMsg) {
        this.msgList.add(tmkEngineResponseMsg);
    }

    public void clear() {
    }

    /**
     * Scans rows in insertion order. The first row with a matching session wins, so later
     * duplicates are never returned, and null means no match.
     */
    public TmkEngineResponseMsg findMsg(long session) {
        for (TmkEngineResponseMsg tmkEngineResponseMsg : this.msgList) {
            if (tmkEngineResponseMsg.session == session) {
                return tmkEngineResponseMsg;
            }
        }
        return null;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.msgList.size();
    }

    @Override // android.widget.Adapter
    public TmkEngineResponseMsg getItem(int position) {
        // A position at or past the end gives null instead of throwing, and getView skips null
        // items.
        if (position >= this.msgList.size()) {
            return null;
        }
        return this.msgList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is inflated.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(this.context, SpeechResources.layout.tmkengine_adapter_msg, null);
            ViewHolder newHolder = new ViewHolder();
            view.setTag(newHolder);
            newHolder.txt_name = (TextView) view.findViewById(SpeechResources.id.txt_name);
            newHolder.txt_log = (TextView) view.findViewById(SpeechResources.id.txt_log);
            viewHolder = newHolder;
        }
        TmkEngineResponseMsg item = getItem(position);
        if (item != null) {
            viewHolder.txt_name.setVisibility(View.GONE);
            // Example: asr "hello", mt "hola" and isPlaying true give "hello\nhola(play)". A null
            // mt text drops the second line entirely.
            viewHolder.txt_log.setText(item.asr.text + (item.mt.text != null ? "\n" + item.mt.text : "") + (item.tts.isPlaying ? "(play)" : ""));
            viewHolder.txt_log.setTextColor(item.isSelf ? Color.RED : Color.BLACK);
            ((LinearLayout) view).setGravity(item.isSelf ? Gravity.END : Gravity.START);
            // Text alignment follows the same isSelf rule as the gravity above: own rows in red at
            // the end, others in black at the start. The LinearLayout cast relies on the row
            // layout's root being a LinearLayout.
            viewHolder.txt_log.setTextAlignment(item.isSelf ? View.TEXT_ALIGNMENT_TEXT_END : View.TEXT_ALIGNMENT_TEXT_START);
        }
        return view;
    }

    public void removeMsg(TmkEngineResponseMsg tmkEngineResponseMsg) {
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.mListener = onMsgClickListener;
    }
}
