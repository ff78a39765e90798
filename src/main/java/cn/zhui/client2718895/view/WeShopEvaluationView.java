/*
 * The constructor builds the fixed form: a submit button at the top right, and below it a column
 * with the text input, a character counter, an add-picture image and a 4-column picture grid that
 * starts hidden. setData ties the input watcher, the picker, the submit listener and a result
 * handler to this view and to the activity, then stores a load callback on the activity and calls
 * it once. The picked pictures, the album list from loadData and the list of upload results live
 * here. Other code reaches them through the static getters and setters, and isUploadFinished and
 * getEvaluationQuery work on this state.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.CharCountWatcher;
import unnamed.DismissClickListener;
import unnamed.EvalPicItem;
import unnamed.EvaluationCallback;
import unnamed.PicGridAdapter;
import unnamed.PicPickClickListener;
import unnamed.PicResultHandler;
import unnamed.SubmitClickListener;
import unnamed.UploadResult;

/**
 * The evaluation form of an order or item: up to 140 characters and pictures picked from the
 * phone's albums, uploaded as soon as they are picked; the submit sends the text with the
 * pictures' ids and closes the form with its result.
 */
public class WeShopEvaluationView extends RelativeLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These final views are made in the constructor, so they exist even before setData.
     */
    private final EditText commentInput;
    private final TextView charCountView;
    private final View singlePicView;
    private final GridView picGrid;
    private final View contentLayout;
    /**
     * Replaced as a whole by loadData rather than filled in place.
     */
    private ArrayList<AlbumItem> coverInfos = new ArrayList<AlbumItem>();
    private ArrayList<EvalPicItem> selectedPics = new ArrayList<EvalPicItem>();
    private PicGridAdapter picAdapter;
    /**
     * Final, so every caller of getUploadResults gets and changes this same list.
     */
    private final ArrayList<UploadResult> uploadResults = new ArrayList<UploadResult>();

    public WeShopEvaluationView(Context context) {
        super(context);
        Button submit = new Button(context);
        // The id is needed by the content's BELOW rule and by the findViewById in setData.
        submit.setId(R.id.btn_evalution_submit);
        submit.setText(R.string.evaluation_submit);
        LayoutParams submitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        submitParams.addRule(ALIGN_PARENT_RIGHT);
        addView(submit, submitParams);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        commentInput = new EditText(context);
        commentInput.setId(R.id.comment_input);
        commentInput.setHint(R.string.evaluation_hint);
        commentInput.setMinLines(4);
        content.addView(commentInput);
        charCountView = new TextView(context);
        content.addView(charCountView);
        ImageView addPic = new ImageView(context);
        addPic.setId(R.id.imageAddPic);
        addPic.setImageResource(R.drawable.add_picture);
        // singlePicView is assigned inside the addView call.
        content.addView(singlePicView = addPic, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        picGrid = new GridView(context);
        picGrid.setNumColumns(4);
        picGrid.setVisibility(GONE);
        content.addView(picGrid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The content column sits below the submit button.
        contentParams.addRule(BELOW, R.id.btn_evalution_submit);
        addView(contentLayout = content, contentParams);
    }

    /** Opens the form for the action (its actionParam names the order or item). */
    public void setData(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.actionItem = item;
        // The watcher is added before setText(""), and setText notifies text watchers, so it runs
        // once for the empty text.
        commentInput.addTextChangedListener(new CharCountWatcher(this));
        commentInput.setText("");
        singlePicView.setOnClickListener(new PicPickClickListener(this));
        // The button is found by the id set in the constructor, since no field keeps it.
        findViewById(R.id.btn_evalution_submit).setOnClickListener(new SubmitClickListener(this, item));
        activity.addActivityResultListener(new PicResultHandler(this));
        activity.loadCallback = new EvaluationCallback(this);
        // The callback is stored on the activity and then invoked here at once.
        activity.loadCallback.onData();
    }

    /** The albums of the phone, whose first one the picker opens with. */
    public static void loadData(WeShopEvaluationView v, Context context) {
        // The album list is rebuilt from the context, with the album_all string passed to loadAll.
        v.coverInfos = AlbumItem.loadAll(context, context.getString(R.string.album_all));
    }


    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopEvaluationView v) {
        return v.handler;
    }

    public static void showAlert(WeShopEvaluationView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.error)
                .setMessage(message).setNegativeButton(R.string.close, new DismissClickListener(v)).show();
    }

    public static TextView getCharCountView(WeShopEvaluationView v) {
        return v.charCountView;
    }

    public static EditText getCommentInput(WeShopEvaluationView v) {
        return v.commentInput;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView v) {
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ArrayList<AlbumItem> getCoverInfos(WeShopEvaluationView v) {
        return v.coverInfos;
    }

    public static ArrayList<EvalPicItem> getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView v, ArrayList<EvalPicItem> pics) {
        v.selectedPics = pics;
    }

    public static View getSinglePicView(WeShopEvaluationView v) {
        return v.singlePicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView v) {
        return v.picGrid;
    }

    public static PicGridAdapter getPicAdapter(WeShopEvaluationView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, PicGridAdapter adapter) {
        v.picAdapter = adapter;
    }

    public static View getContentLayout(WeShopEvaluationView v) {
        return v.contentLayout;
    }

    /** Every picked picture is uploaded. */
    public static boolean isUploadFinished(WeShopEvaluationView v) {
        // A picture counts as done when its type is 3 or its progress is 100. Pictures at 100 and
        // 40 give false, and an empty selection gives true.
        for (EvalPicItem pic : v.selectedPics)
            if (pic.type != 3 && pic.progress != 100) return false;
        return true;
    }

    public static ArrayList<UploadResult> getUploadResults(WeShopEvaluationView v) {
        return v.uploadResults;
    }

    /** The order's or item's parameters, without a leading "&". */
    public static String getEvaluationQuery(WeShopEvaluationView v) {
        // The regex removes a single leading "&" or "?": "&orderId=5" becomes "orderId=5",
        // "?a=1&b=2" becomes "a=1&b=2", and "&&x" becomes "&x". A string without one is unchanged.
        return v.actionItem.actionParam.replaceFirst("^[&?]", "");
    }

    public static String getImagePath(WeShopEvaluationView v, long id) {
        // The path is looked up by id through AlbumItem with the activity as context.
        return AlbumItem.getPath(v.activity, id);
    }
}
