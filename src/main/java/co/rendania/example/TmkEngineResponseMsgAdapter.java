package co.rendania.example;

import android.content.Context;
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

    /**
     * The list view is not notified here.
     */
    public void addMsg(TmkEngineResponseMsg tmkEngineResponseMsg) {
        this.msgList.add(tmkEngineResponseMsg);
    }

    public void clear() {
    }

    /**
     * Linear search returning the first message with this session, or null; later duplicates are
     * never returned.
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
        // Positions past the end give null instead of throwing; negative positions still reach
        // List.get.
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
        // A recycled row keeps its holder in the view tag; only fresh rows are inflated and
        // tagged.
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
            // 8 is View.GONE.
            viewHolder.txt_name.setVisibility(8);
            // The mt line is added only when mt text is set, e.g. "hello\nbonjour(play)" while
            // playing.
            viewHolder.txt_log.setText(item.asr.text + (item.mt.text != null ? "\n" + item.mt.text : "") + (item.tts.isPlaying ? "(play)" : ""));
            // -65536 is opaque red (0xFFFF0000) for own messages, -16777216 opaque black for
            // others.
            viewHolder.txt_log.setTextColor(item.isSelf ? -65536 : -16777216);
            ((LinearLayout) view).setGravity(item.isSelf ? 8388613 : 8388611);
            // 3 is TEXT_ALIGNMENT_TEXT_END and 2 TEXT_ALIGNMENT_TEXT_START, matching the row
            // gravity.
            viewHolder.txt_log.setTextAlignment(item.isSelf ? 3 : 2);
        }
        return view;
    }

    public void removeMsg(TmkEngineResponseMsg tmkEngineResponseMsg) {
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.mListener = onMsgClickListener;
    }
}
