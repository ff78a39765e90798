package cn.zhui.client2718895.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.ImageLoader;
import unnamed.MenuButtonClickListener;
import unnamed.MenuCloseAnimationListener;
import unnamed.MenuOpenAnimationListener;

/**
 * The slide menu over a screen's content: the actions of the shown page in a list that slides
 * down from the title bar, whose menu button opens and closes it. A tap below the list closes it.
 */
public class BaseMenuBar extends LinearLayout {
    private final BaseActivity activity;
    private final ListView list;
    private final View menuButton;
    private ActionItem item;
    private boolean open;
    private boolean animating;

    public BaseMenuBar(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setVisibility(GONE);
        list = new ListView(activity);
        list.setBackgroundResource(R.color.menu_background);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View outside = new View(activity);
        outside.setBackgroundResource(R.color.menu_shade);
        outside.setOnClickListener(new MenuButtonClickListener(this));
        addView(outside, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        menuButton = activity.titleBar.findViewById(R.id.title_menu);
        menuButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (open) close();
                else open();
            }
        });
    }

    /** The menu of the shown screen: its action item, the page's actions and its title. */
    public void setActions(ActionItem item, ArrayList<ActionItem> actions, String title) {
        this.item = item;
        list.setAdapter(new ActionListAdapter(this, activity, actions, title));
        menuButton.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }

    public ActionItem getItem() {
        return item;
    }

    public void open() {
        if (open || animating) return;
        setVisibility(VISIBLE);
        slide(-1, 0, new MenuOpenAnimationListener(this));
    }

    public void close() {
        if (!open || animating) return;
        slide(0, -1, new MenuCloseAnimationListener(this));
    }

    private void slide(float fromY, float toY, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(250);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    public static ActionCallback getCallback(BaseMenuBar bar) {
        return bar.activity.getCallback();
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.activity.imageLoader;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    /** The menu shows while it is open; once closed it no longer covers the content. */
    public static void setOpen(BaseMenuBar bar, boolean open) {
        bar.open = open;
        bar.setVisibility(open ? VISIBLE : GONE);
    }
}
