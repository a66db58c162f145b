/*
 * Backs a ListView with a plain list of message objects shown as text. addMsg appends, getItem
 * reads by position, and getView inflates or reuses one row layout and puts the item into its log
 * TextView. clear calls clearConnectedMsg and then clearScanMsg.
 */
package co.rendania.example;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.rendania.speech.SpeechResources;

import java.util.ArrayList;
import java.util.List;

public class TmkEngineResponseMsgAdapterDeprecated extends BaseAdapter {
    private final Context context;
    /**
     * Typed as Object, so addMsg accepts any value, but getView can only draw Strings.
     */
    private final List<Object> msgList = new ArrayList();
    private OnMsgClickListener mListener;

    public static class ViewHolder {
        TextView txt_log;
        TextView txt_name;
    }

    public interface OnMsgClickListener {
        void onDetail(Object msg);

        void onMark(Object msg);
    }

    public TmkEngineResponseMsgAdapterDeprecated(Context context) {
        this.context = context;
    }

    public void addMsg(Object msg) {
        this.msgList.add(msg);
    }

    public void clear() {
        clearConnectedMsg();
        clearScanMsg();
    }

    public void clearConnectedMsg() {
    }

    public void clearScanMsg() {
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.msgList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing, and getView then leaves
        // the row's text untouched.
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
        Object item = getItem(position);
        if (item != null) {
            // Only the log text shows.
            viewHolder.txt_name.setVisibility(View.GONE);
            // Every item must be a String; any other object passed to addMsg throws
            // ClassCastException here when its row is drawn.
            viewHolder.txt_log.setText((String) item);
        }
        return view;
    }

    public void removeMsg(Object msg) {
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.mListener = onMsgClickListener;
    }
}
