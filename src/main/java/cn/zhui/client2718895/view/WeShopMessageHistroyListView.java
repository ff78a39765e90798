/*
 * Shows one conversation as text rows, with a footer that loads more and a send box at the bottom.
 * setData stores the activity and action item, builds the views and appends the first page through
 * addPage. The footer disables itself and starts a HistoryLoader with this view. The static
 * getters expose the activity, item and page count, and addPage enables the footer again. Sending
 * runs ApiClient.sendMessage on a new thread and posts the outcome back to the UI thread.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MySendMessage;
import unnamed.ApiClient;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HistoryLoader;
import unnamed.MessageResult;

/**
 * The messages exchanged with one user, page by page, newest first; the footer loads the next
 * page, and the send box below sends a message to the user.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ArrayAdapter<String> adapter;
    private TextView more;
    /**
     * Count of pages appended; addPage raises it only after a successful result, so a failed load
     * leaves it unchanged.
     */
    private int page;

    public WeShopMessageHistroyListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, MessageResult result, ActionItem item) {
        this.activity = activity;
        this.item = item;
        activity.setTitleText(result.title, null);
        ListView list = new ListView(activity);
        more = new TextView(activity);
        more.setText(R.string.history_more);
        more.setPadding(24, 24, 24, 24);
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stays disabled until the next addPage call, so further taps cannot start another
                // load in the meantime.
                more.setEnabled(false);
                new HistoryLoader(WeShopMessageHistroyListView.this).load();
            }
        });
        list.addFooterView(more);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the height the send box leaves.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        final MySendMessage box = new MySendMessage(activity);
        box.setSendListener(new MySendMessage.SendListener() {
            public void onSend() {
                send(MySendMessage.getInputView(box).getText().toString(), box);
            }
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The first page goes through the same path as later ones, so page becomes 1 on success.
        addPage(this, result);
    }

    /** Sends the text off the UI thread; the stored message then heads the history. */
    private void send(final String text, final MySendMessage box) {
        new Thread(new Runnable() {
            public void run() {
                // sent stays null when the call throws, and the UI thread then reports the
                // load_failed text with no status.
                MessageResult sent = null;
                try {
                    sent = ApiClient.sendMessage(activity, item.actionParam, text);
                } catch (Exception e) {
                    ApiClient.log("WeShopMessageHistroyListView", e.toString());
                }
                final MessageResult result = sent;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (result == null || !result.status.success) {
                            ActionDispatcher.showMessage(activity, result == null ? activity.getString(R.string.load_failed)
                                    : result.status.message, result == null ? null : result.status);
                            return;
                        }
                        // Each returned message is inserted at the top in turn, so with messages A
                        // then B, B ends up above A.
                        for (MessageResult.Message m : result.messages) adapter.insert(line(m), 0);
                        // The input is cleared only on success, so a failed send keeps the text in
                        // the box.
                        MySendMessage.getInputView(box).setText("");
                    }
                });
            }
        }).start();
    }

    private static String line(MessageResult.Message m) {
        // Row text: sender "S", time "10:02" and content "hi" give "S (10:02): hi".
        return m.sender + " (" + m.time + "): " + m.content;
    }

    /** Appends a loaded page; a failed load shows its message and leaves the footer to try again. */
    public static void addPage(WeShopMessageHistroyListView view, MessageResult result) {
        view.more.setEnabled(true);
        if (result == null || !result.status.success) {
            ActionDispatcher.showMessage(view.activity, result == null ? view.activity.getString(R.string.load_failed)
                    : result.status.message, result == null ? null : result.status);
            return;
        }
        view.page++;
        for (MessageResult.Message m : result.messages)
            view.adapter.add(line(m));
        // GONE also removes the footer's space from the list once the last page has arrived.
        view.more.setVisibility(result.hasMore ? VISIBLE : GONE);
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopMessageHistroyListView view) {
        return view.item;
    }

    public static int getPage(WeShopMessageHistroyListView view) {
        return view.page;
    }
}
