/*
 * Builds a user card that can be pulled to reload: a 150 dp header held above the top by a
 * negative margin, then a scroll area holding the avatar, text rows, buttons and a row of five
 * filter buttons. setUserInfo fills the card and attaches click listeners that hold the user
 * record; refresh loads it on a worker thread and posts the result back through the main-looper
 * handler. The touch listener on the scroll area works through the static accessors, moving the
 * header with scrollHeader and reading the hint, tracker and header views. The constructor also
 * registers a result listener that can finish the host activity.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MyScrollViewTo;
import cn.zhui.client2718895.component.RoundImageView;
import unnamed.ActionClickListener2;
import unnamed.ApiClient;
import unnamed.AvatarLoadRunnable;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener3;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.HideAccountClickListener;
import unnamed.HpUidClickListener;
import unnamed.KidItem;
import unnamed.UserInfoAvatarClickListener;
import unnamed.UserInfoBadgeClickListener;
import unnamed.UserInfoCountClickListener;
import unnamed.UserInfoFirstItemClickListener;
import unnamed.UserInfoNameClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoSecondItemClickListener;
import unnamed.UserInfoTouchListener;

/**
 * The signed-in user's card: avatar, name, badge and counters, two message entries, the user's
 * lists and an action, each opening its screen. Pulling the card down past the hidden 150 dp
 * header loads it again.
 */
public class WeShopUserInfoView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Stored by setUserInfo and passed back unchanged when refresh fills the card again.
     */
    private String plusParams;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // the kind of the last action opened from here
    private int actionType;
    private final View headerView;
    private final View refreshHint;
    private final MyScrollViewTo pullTracker;
    private final RoundImageView avatar;
    private final TextView name;
    private final TextView badge;
    private final TextView counts;
    private final TextView groupTitle;
    private final Button home;
    private final Button firstItem;
    private final Button secondItem;
    /**
     * "0" until setUserInfo copies the user's value; listeners read it through getHideAccount.
     */
    private String hideAccount = "0";

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The dp value becomes pixels here, so the header's height and hiding margin fit the
        // screen density.
        int headerHeight = DensityUtil.dpToPx(context, 150);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        TextView hint = new TextView(context);
        hint.setText(R.string.user_release_refresh);
        // Hidden until the touch listener shows it; setUserInfo hides it again after a load.
        hint.setVisibility(GONE);
        header.addView(hint);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A top margin equal to minus the height puts the header just above the visible area.
        // Example: at a density of 3, 150 dp is 450 px, so the margin is -450 and scrollHeader
        // must add 450 to show the whole header.
        headerParams.topMargin = -headerHeight;
        addView(header, headerParams);
        headerView = header;
        refreshHint = hint;
        pullTracker = new MyScrollViewTo(context);
        pullTracker.setOnTouchListener(new UserInfoTouchListener(this));
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(VERTICAL);
        card.setPadding(24, 24, 24, 24);
        pullTracker.addView(card);
        // Height 0 with weight 1 lets the scroll area take all the height the header does not.
        addView(pullTracker, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        int size = DensityUtil.dpToPx(context, 70);
        avatar = new RoundImageView(context);
        avatar.setId(R.id.user_avatar);
        card.addView(avatar, new LayoutParams(size, size));
        name = text(card, R.id.user_name);
        name.setTextSize(20);
        badge = text(card, R.id.user_badge);
        counts = text(card, R.id.user_counts);
        home = button(card, R.id.user_home);
        home.setText(R.string.user_home);
        // An id of 0 makes text() skip setId, so this view keeps no id.
        groupTitle = text(card, 0);
        firstItem = button(card, R.id.user_entry1);
        secondItem = button(card, R.id.user_entry2);
        LinearLayout filters = new LinearLayout(context);
        filters.setId(R.id.user_filters);
        View.OnClickListener[] listeners = { new FilterType3ClickListener(this), new FilterType4ClickListener(this),
                new FilterType5ClickListener(this), new FilterType6ClickListener(this), new FilterType8ClickListener(this) };
        // The array must hold at least five labels, one for each listener in order, or labels[i]
        // throws an ArrayIndexOutOfBoundsException.
        String[] labels = getResources().getStringArray(R.array.user_filters);
        for (int i = 0; i < listeners.length; i++) {
            Button filter = new Button(context);
            filter.setText(labels[i]);
            filter.setOnClickListener(listeners[i]);
            // Width 0 with weight 1 gives the five buttons equal shares of the row.
            filters.addView(filter, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        card.addView(filters, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button action = button(card, R.id.user_action);
        action.setText(R.string.user_action);
        action.setOnClickListener(new ActionClickListener2(this));
        Button options = button(card, R.id.user_options);
        options.setText(R.string.option_title);
        options.setOnClickListener(new HideAccountClickListener(this));
        // signed out from the options menu opened here: the card is no one's any more
        if (context instanceof BaseActivity)
            ((BaseActivity) context).addActivityResultListener((requestCode, resultCode, data) -> {
                // Every other result, including a missing or false isFromUserInfo extra, leaves
                // the activity open; when the context is not a BaseActivity this listener is never
                // registered.
                if (requestCode == 60234 && resultCode == 10099 && data.getBooleanExtra("isFromUserInfo", false))
                    ((BaseActivity) context).finish();
            });
    }

    private TextView text(LinearLayout parent, int id) {
        TextView view = new TextView(getContext());
        // A zero id leaves the view without an id.
        if (id != 0) view.setId(id);
        parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Button button(LinearLayout parent, int id) {
        Button view = new Button(getContext());
        view.setId(id);
        // Buttons take the full width of the card.
        parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the user of the result, each part opening the action that the server gave it. */
    public void setUserInfo(BaseActivity activity, UserInfoResult result, String plusParams) {
        this.activity = activity;
        this.plusParams = plusParams;
        KidItem user = result.info;
        // Hides the release hint that a pull may have left showing.
        refreshHint.setVisibility(GONE);
        name.setText(user.name.text);
        badge.setText(user.badge.text);
        counts.setText(user.counts);
        hideAccount = user.hideAccount;
        // The avatar load is posted, so it runs after the rest of this method on the main thread.
        handler.post(new AvatarLoadRunnable(this, user, avatar));
        avatar.setOnClickListener(new UserInfoAvatarClickListener(this, user));
        badge.setOnClickListener(new UserInfoBadgeClickListener(this, user));
        name.setOnClickListener(new UserInfoNameClickListener(this, user));
        counts.setOnClickListener(new UserInfoCountClickListener(this, user));
        home.setOnClickListener(new HpUidClickListener(this, user));
        // entry 0 of the message group is its heading
        int entries = user.messageGroup.items.size();
        groupTitle.setText(entries > 0 ? user.messageGroup.items.get(0).title : "");
        // Example: with two entries the heading is entry 0, the first button shows entry 1 and the
        // second button is hidden; with none, the heading is empty and both buttons are hidden.
        firstItem.setVisibility(entries > 1 ? VISIBLE : GONE);
        secondItem.setVisibility(entries > 2 ? VISIBLE : GONE);
        if (entries > 1) firstItem.setText(user.messageGroup.items.get(1).title);
        if (entries > 2) secondItem.setText(user.messageGroup.items.get(2).title);
        // Listeners are attached even to hidden buttons; a hidden button cannot be tapped.
        firstItem.setOnClickListener(new UserInfoFirstItemClickListener(this, user));
        secondItem.setOnClickListener(new UserInfoSecondItemClickListener(this, user));
    }

    /** Loads the card again; a failure shows its message. */
    public static void refresh(final WeShopUserInfoView v) {
        // The network call runs off the main thread.
        new Thread(new Runnable() {
            public void run() {
                UserInfoResult loaded = null;
                try {
                    // Any exception leaves loaded null, which the step below reports with the
                    // general action_error text.
                    loaded = ApiClient.loadUserInfo(v.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final UserInfoResult result = loaded;
                // Views and dialogs are touched only on the main thread, hence the post.
                v.handler.post(new Runnable() {
                    public void run() {
                        // Success fills the card again with the activity and plusParams kept from
                        // the last setUserInfo.
                        if (result != null && result.status.success) {
                            v.setUserInfo(v.activity, result, v.plusParams);
                            return;
                        }
                        // A result that came back without success shows the server's own message
                        // instead of the general one.
                        new AlertDialog.Builder(v.activity)
                                .setMessage(result == null ? v.activity.getString(R.string.action_error) : result.status.message)
                                .setPositiveButton(R.string.ok, new DismissDialogListener3(v)).show();
                    }
                });
            }
        }).start();
    }

    /** Moves the hidden header by delta px. */
    public static void scrollHeader(WeShopUserInfoView v, int delta) {
        LayoutParams params = (LayoutParams) v.headerView.getLayoutParams();
        // The margin changes by exactly delta with no bound here: from -450, a delta of 100 gives
        // -350 and a delta of -100 gives -550.
        params.topMargin += delta;
        v.headerView.setLayoutParams(params);
    }

    public static BaseActivity getActivity(WeShopUserInfoView v) {
        return v.activity;
    }

    public static String getHideAccount(WeShopUserInfoView v) {
        return v.hideAccount;
    }

    public static void setActionType(WeShopUserInfoView v, int actionType) {
        v.actionType = actionType;
    }

    public static MyScrollViewTo getPullTracker(WeShopUserInfoView v) {
        return v.pullTracker;
    }

    public static View getRefreshHint(WeShopUserInfoView v) {
        return v.refreshHint;
    }

    public static View getHeaderView(WeShopUserInfoView v) {
        return v.headerView;
    }
}
