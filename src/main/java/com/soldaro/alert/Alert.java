/*
 * Builds and shows an Android dialog in one of several layouts, chosen through a fluent builder.
 * The constructor only records the context and the default display. setType then inflates the
 * layout, creates the Dialog and, for BOTTOM, wires up a RecyclerView list and a cancel button.
 * Item, cancel-text and click-listener setters only take effect once setType(BOTTOM) has created
 * the fields they touch. show refreshes the list and opens the dialog, so setType must be called
 * before it.
 */
package com.soldaro.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alertsheet.CancelClickListener;
import alertsheet.SheetItem;

public final class Alert {
    public Display display;
    public Context context;
    public Dialog dialog;
    public LinearLayout backgroundLayout;
    public LinearLayout loadingLayout;
    public RecyclerView recyclerView;
    /**
     * Created only by setType(BOTTOM); until then it stays null and addItems ignores input.
     */
    public ArrayList items;
    public AlertAdapter adapter;
    /**
     * Read by show to decide whether the list needs refreshing; setType overwrites it.
     */
    public Type type = Type.NORMAL;

    /**
     * Set only in the BOTTOM branch; the cancel setters check it for null and otherwise do
     * nothing.
     */
    public TextView cancelButton;

    /**
     * Each call inflates a fresh view and replaces dialog, and for BOTTOM also replaces items and
     * adapter, so calling it again drops items and listeners added earlier.
     */
    public final Alert setType(Type type) {
        this.type = type;
        Window window;
        View view = null;
        switch (type) {
            case NORMAL: {
                //show alert dialog
                view = LayoutInflater.from(context).inflate(R.layout.view_alert, null);
                backgroundLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

                TextView titleTextView = (TextView) view.findViewById(R.id.txt_title);
                TextView msgTextView = (TextView) view.findViewById(R.id.txt_msg);
                Button negBtn = (Button) view.findViewById(R.id.btn_neg);
                Button posBtn = (Button) view.findViewById(R.id.btn_pos);
                View viewLine = (View) view.findViewById(R.id.v_line);


                // Every title, message, button and divider starts hidden; nothing in this class
                // makes them visible again.
                titleTextView.setVisibility(View.GONE);
                msgTextView.setVisibility(View.GONE);
                negBtn.setVisibility(View.GONE);
                posBtn.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);

                dialog = new Dialog(context, R.style.AlertDialogStyle);
                dialog.setContentView(view);

                //adjust width
                backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            }
            case PROGRESS: {
                view = LayoutInflater.from(context).inflate(R.layout.view_alert_loading, null);
                TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
                loadingLayout = (LinearLayout) view.findViewById(R.id.dialog_loading_bg);

                dialog = new Dialog(context, R.style.AlertDialogStyle);
                dialog.setContentView(view);

                window = dialog.getWindow();
                // A transparent window background and zero dim amount leave only the loading card
                // visible over an undimmed screen.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0f);

                //adjust width
                loadingLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.4), FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            }
            case BOTTOM: {
                //show bottom dialog
                view = LayoutInflater.from(context).inflate(R.layout.view_alert_bottom, null);
                // Forces the sheet to span at least the full display width.
                view.setMinimumWidth(display.getWidth());

                recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
                cancelButton = (TextView) view.findViewById(R.id.txt_cancel);
                // The listener receives this Alert so it can act on the dialog.
                cancelButton.setOnClickListener(new CancelClickListener(this));

                // addItems appends into this list, and show notifies the adapter before opening.
                items = new ArrayList<>();
                adapter = new AlertAdapter(context, items);
                recyclerView.setAdapter(adapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, RecyclerView.VERTICAL);
                // Rows are separated by the alert_line drawable, drawn between vertical items.
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.alert_line));
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(linearLayoutManager);

                dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
                dialog.setContentView(view);

                window = dialog.getWindow();
                // Anchors the sheet to the bottom-left corner; x and y offsets of 0 keep it flush
                // with those edges.
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.x = 0;
                int screenY = 0;
                lp.y = screenY;
                window.setAttributes(lp);
                break;
            }
            // Creates no dialog and leaves the dialog field as it was.
            case CUSTOM_DIALOG:
                break;
        }
        return this;
    }

    public final void show() {
        switch (type) {
            case NORMAL:
                break;
            case PROGRESS:
                break;
            case BOTTOM: {
                // The adapter is notified only for a BOTTOM sheet with at least one item; an empty
                // or null list skips the refresh.
                if (items != null && items.size() > 0) {
                    int length = items.size();

                    int size = length;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case CUSTOM_DIALOG:
                break;
            default:
                break;
        }

        // Relies on setType having assigned dialog.
        dialog.show();
    }

    public Alert(Context context) {
        this.context = context;
        // "window" is the value of Context.WINDOW_SERVICE; the display width read from it sizes
        // every layout in setType.
        display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    }

    /**
     * Items are appended in list order and duplicates are kept; a null list or a missing BOTTOM
     * list makes this a no-op.
     */
    public final Alert addItems(List<SheetItem> list) {
        if (items != null && list != null) {
            for (SheetItem item: list) {
                items.add(item);
            }

        }
        return this;
    }

    public final Alert setCancelTextColor(@ColorInt int color) {
        if (cancelButton != null) {
            cancelButton.setTextColor(color);
        }

        return this;
    }

    public final Alert setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }

        return this;
    }

    public final Alert setOnItemClickListener(final OnItemClickListener listener) {
        // The listener is installed only when a BOTTOM adapter exists; a chosen row closes the sheet.
        if (adapter != null) {
            adapter.setOnItemClickLitener(new AlertAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The caller's listener runs before the dialog is dismissed, with the
                    // adapter's row position as id.
                    listener.onItemClick(view, position);
                    dialog.dismiss();
                }
            });
        }

        return this;
    }

    /**
     * Selects which layout and dialog style setType builds.
     */
    public enum Type {
        NORMAL, PROGRESS, BOTTOM, CUSTOM_DIALOG

    }

    /**
     * id carries the clicked row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id);
    }
}
