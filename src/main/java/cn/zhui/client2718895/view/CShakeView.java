/*
 * A shake-to-draw screen built from the shake_view layout. setData stores the activity and the
 * request and sizes images at half the screen width. It also creates the sound player and an
 * accelerometer ShakeDetector whose start and stop listeners drive Effect, and it calls
 * ShakeHelper.triggerShake. Effect.stop hands over to ShakeEffectRunner, and shake runs
 * ShakeDataLoader on a worker thread. Results return through the main-looper handler to
 * updateTask, which shows the block for the item's type and then fills it. The loading flag is
 * volatile because both threads use it, and the detector is stopped when the view leaves its
 * window.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.ItemData;
import unnamed.QueryResult;
import unnamed.ShakeDataLoader;
import unnamed.ShakeDetector;
import unnamed.ShakeEffectRunner;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeHelper;
import unnamed.ShakeStartListener;
import unnamed.ShakeStopListener;
import unnamed.ShakeUpdater;
import unnamed.SoundPlayer;

/**
 * The shake screen: a shake of the phone draws a result from the server (the action's list), shown
 * in the block of its type (11 red packet, 12 post, 18 ad, 19 failed); a tap runs its first action.
 */
public class CShakeView extends FrameLayout {
    private BaseActivity activity;
    private ActionItem requestParam;
    private QueryResult result;
    private ItemData shakeItem;
    /**
     * Volatile because it is written on the worker thread (onShakeFailed) and read on the UI
     * thread.
     */
    private volatile boolean loading;
    /**
     * Set in setData to half the screen width; 0 until then.
     */
    private int imageSize;
    private SoundPlayer soundPlayer;
    private ShakeDetector shakeDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Swings from -8 to 8 degrees about the view's own centre, since both pivots are 0.5 relative
     * to self.
     */
    private final Animation shakeAnimation = new RotateAnimation(-8, 8, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Built in a field initializer with this, so the runner exists before any Effect.stop can call
     * it.
     */
    private final ShakeEffectRunner runner = new ShakeEffectRunner(this);
    private final Effect shakeEffect = new Effect();
    // shows the block of the drawn type, then fills it
    private final Runnable updateTask = new Runnable() {
        // One updater is made per view and reused on every run.
        final ShakeUpdater updater = new ShakeUpdater(CShakeView.this);

        public void run() {
            // shakeItem must be set through setShakeItem before this runs, or this line throws
            // NullPointerException. A type other than 11, 12, 18 or 19 hides all four blocks.
            int type = shakeItem.type;
            getRedPacketLayout(CShakeView.this).setVisibility(type == 11 ? VISIBLE : GONE);
            getPostLayout(CShakeView.this).setVisibility(type == 12 ? VISIBLE : GONE);
            getAdLayout(CShakeView.this).setVisibility(type == 18 ? VISIBLE : GONE);
            getFailedLayout(CShakeView.this).setVisibility(type == 19 ? VISIBLE : GONE);
            updater.run();
        }
    };

    public CShakeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.shake_view, this);
        // Each swing lasts 100 ms, and with 5 repeats in REVERSE mode it plays 6 times back and
        // forth: about 600 ms of trembling per start.
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(5);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    /** Opens the shake screen of the action: embedded in a container (mode below 0), or started. */
    public static void open(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // Embedding casts the context to BaseActivity, so it fails for any other context. Unlike
        // CListView, the started screen's intent carries no "CList" flag.
        if (mode < 0) {
            CShakeView view = new CShakeView(context);
            view.setLayoutParams(params);
            view.setData((BaseActivity) context, item);
            container.addView(view);
            return;
        }
        ActionDispatcher.start(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
                .putExtra("InnerItem", inner), mode);
    }

    /** Draws from the action's list; the phone's accelerometer starts the shakes. */
    public void setData(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        requestParam = item;
        // For example, a 1080 px wide screen gives 540.
        imageSize = activity.screenWidth / 2;
        soundPlayer = new SoundPlayer(activity);
        // A new detector is made on every setData; onDetachedFromWindow stops only the most recent
        // one.
        shakeDetector = new ShakeDetector(activity, new ShakeStartListener(this), new ShakeStopListener(this));
        new ShakeHelper(this).triggerShake();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a view that was detached without setData ever being called.
        if (shakeDetector != null) shakeDetector.stop();
    }

    /** Draws a result off the UI thread. */
    public void shake() {
        // A fresh thread on every call; this method does not check the loading flag, so any guard
        // against overlapping draws must be in the caller.
        new Thread(new ShakeDataLoader(this)).start();
    }

    /** Draws anew while the last result is shown. */
    public void shakeAgain() {
        shake();
    }

    /** The draw failed (from the worker): the failure dialog, and shakes may start again. */
    public void onShakeFailed() {
        // The flag is cleared on the worker before the dialog is posted, since the dialog itself
        // has to be shown on the main thread.
        loading = false;
        handler.post(new ShakeErrorDialogTask(this));
    }

    /** The effect while the phone shakes: the hint trembles; when it stops, the shake is run. */
    public class Effect {
        public void start() {
            getHintView(CShakeView.this).startAnimation(shakeAnimation);
        }

        public void stop() {
            getHintView(CShakeView.this).clearAnimation();
            // The animation is cleared before the draw starts, so the hint stops trembling even if
            // the draw takes a while.
            runner.performShake();
        }
    }

    public static BaseActivity getActivity(CShakeView v) {
        return v.activity;
    }

    public static ActionItem getRequestParam(CShakeView v) {
        return v.requestParam;
    }

    public static int getImageSize(CShakeView v) {
        return v.imageSize;
    }

    public static QueryResult getResult(CShakeView v) {
        return v.result;
    }

    public static void setResult(CShakeView v, QueryResult result) {
        v.result = result;
    }

    public static ItemData getShakeItem(CShakeView v) {
        return v.shakeItem;
    }

    public static void setShakeItem(CShakeView v, ItemData item) {
        v.shakeItem = item;
    }

    public static int getShakeType(CShakeView v) {
        // Throws NullPointerException if no item has been drawn yet.
        return v.shakeItem.type;
    }

    public static void setLoading(CShakeView v, boolean loading) {
        v.loading = loading;
    }

    public static boolean isLoading(CShakeView v) {
        return v.loading;
    }

    public static Handler getHandler(CShakeView v) {
        return v.handler;
    }

    public static Runnable getUpdateTask(CShakeView v) {
        return v.updateTask;
    }

    public static SoundPlayer getSoundPlayer(CShakeView v) {
        return v.soundPlayer;
    }

    public static ShakeDetector getShakeDetector(CShakeView v) {
        return v.shakeDetector;
    }

    public static Effect getShakeEffect(CShakeView v) {
        return v.shakeEffect;
    }

    public static Animation getShakeAnimation(CShakeView v) {
        return v.shakeAnimation;
    }

    public static View getHintView(CShakeView v) {
        // Every view getter searches the inflated shake_view tree on each call; nothing is cached.
        return v.findViewById(R.id.shake_hint);
    }

    public static View getResultLayout(CShakeView v) {
        return v.findViewById(R.id.shake_result);
    }






    public static View getRedPacketLayout(CShakeView v) {
        return v.findViewById(R.id.shake_red_packet);
    }

    public static ImageView getRedPacketImage(CShakeView v) {
        return v.findViewById(R.id.shake_red_packet_image);
    }

    public static TextView getRedPacketTitle(CShakeView v) {
        return v.findViewById(R.id.shake_red_packet_title);
    }

    public static TextView getRedPacketDate(CShakeView v) {
        return v.findViewById(R.id.shake_red_packet_date);
    }

    public static View getPostLayout(CShakeView v) {
        return v.findViewById(R.id.shake_post);
    }

    public static ImageView getPostAvatar(CShakeView v) {
        return v.findViewById(R.id.shake_post_avatar);
    }

    public static TextView getPostAuthor(CShakeView v) {
        return v.findViewById(R.id.shake_post_author);
    }

    public static TextView getPostContent(CShakeView v) {
        return v.findViewById(R.id.shake_post_content);
    }

    public static ImageView getPostImage(CShakeView v) {
        return v.findViewById(R.id.shake_post_image);
    }

    public static View getAdLayout(CShakeView v) {
        return v.findViewById(R.id.shake_ad);
    }

    public static ImageView getAdImage(CShakeView v) {
        return v.findViewById(R.id.shake_ad_image);
    }

    public static TextView getAdTitle(CShakeView v) {
        return v.findViewById(R.id.shake_ad_title);
    }

    public static ImageView getAdRatingIcon(CShakeView v) {
        return v.findViewById(R.id.shake_ad_rating);
    }

    public static TextView getAdDescription(CShakeView v) {
        return v.findViewById(R.id.shake_ad_description);
    }

    public static TextView getAdNote(CShakeView v) {
        return v.findViewById(R.id.shake_ad_note);
    }

    public static View getFailedLayout(CShakeView v) {
        return v.findViewById(R.id.shake_failed);
    }

    public static ImageView getFailedImage(CShakeView v) {
        return v.findViewById(R.id.shake_failed_image);
    }
}
