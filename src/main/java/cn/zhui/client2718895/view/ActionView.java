/*
 * Shows the result of a server action in a scrolling vertical container. bind stores the activity,
 * item and result, creates the loading dialog and the worker, and posts a loader that builds the
 * content on the main thread. performAction replaces actionItem with a copy that carries the new
 * parameters, then starts the worker on a new thread. onEmptyResult clears the container, the
 * field lists and the comment box, and posts the loader again. submitForm gathers the built fields
 * and the ticked pairs into one query string and hands it to performAction.
 */
package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionBundleSaver;
import unnamed.ActionCheckedListener;
import unnamed.ActionChoiceListener;
import unnamed.ActionDispatcher;
import unnamed.ActionEntry;
import unnamed.ActionField;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionResult;
import unnamed.ActionViewLoader;
import unnamed.ActionWorker;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.CatalogSpinnerListener;
import unnamed.CatalogTag;
import unnamed.CheckableItemView;
import unnamed.CommentItemView;
import unnamed.CommentWatcher;
import unnamed.FormField;
import unnamed.ImageClickListener2;
import unnamed.ImageViewClickListener;
import unnamed.LoadingDialog;
import unnamed.ReplyClickListener;
import unnamed.ResponseResult;
import unnamed.StringPair;

/**
 * The answer to an action: a form built from the server's fields, sent by its buttons, or an
 * action list whose rows run their actions and whose comment box replies with the typed text.
 */
public class ActionView extends ScrollView {
    /**
     * Builders and clears are posted here so views are touched only on the main thread, in the
     * order they were posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout container;
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionResult actionResult;
    private LoadingDialog loadingDialog;
    private ActionWorker worker;
    /**
     * One entry per input built by addField, in build order; submitForm and focusFirstInput walk
     * it.
     */
    private final ArrayList<ActionField> fields = new ArrayList<ActionField>();
    /**
     * Pairs sent after the field values on submit, cleared with the fields when the view is
     * rebuilt.
     */
    private final ArrayList<StringPair> checkedValues = new ArrayList<StringPair>();
    /**
     * The list's comment box, or null. When set, its text goes with every performAction.
     */
    private CommentItemView comment;
    private boolean loaded, ready, pendingResult;
    private int requestCode, resultCode;
    private Intent resultData;

    public ActionView(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // These 16s are pixels, not dp.
        container.setPadding(16, 16, 16, 16);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the answer that the action brought; a result coming back later reaches the form. */
    public void bind(BaseActivity activity, ActionItem item, ActionResult result, int shareType) {
        this.activity = activity;
        actionItem = item;
        actionResult = result;
        loadingDialog = LoadingDialog.create(activity);
        worker = new ActionWorker(this);
        activity.addActivityResultListener(new ActivityResultHandler(this));
        // Posted instead of run here, so building happens on the main thread after bind returns.
        handler.post(new ActionViewLoader(this));
    }

    /** A refused answer: its suggested actions, retry unless refused for good, and leave. */
    public void showResponse(ResponseResult response) {
        // Rows come in this order: the server's actions, then retry when allowed, then back. Two
        // actions with retry allowed give four rows. The listener gets the same array the dialog
        // shows.
        ArrayList<CharSequence> options = new ArrayList<CharSequence>();
        for (ActionItem action : response.actions) options.add(action.title);
        if (!response.retryDisabled) options.add(activity.getString(R.string.try_again));
        options.add(activity.getString(R.string.back));
        CharSequence[] items = options.toArray(new CharSequence[0]);
        new AlertDialog.Builder(activity).setTitle(response.message)
                .setItems(items, new ActionChoiceListener(this, response, items)).show();
    }

    /** A screen opened from here returned: the action runs again, so the answer shows the change. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes and data are not read; the current action runs again under the loading dialog.
        loadingDialog.show();
        new Thread(worker).start();
    }

    /** The answer came (on the worker): the view is built anew from it. */
    public static void onEmptyResult(final ActionView view) {
        // The clear runs before the loader because both go to the same queue in order. Without the
        // clear, the loader would add to the old views and the old fields would be sent again.
        view.handler.post(new Runnable() {
            public void run() {
                view.container.removeAllViews();
                view.fields.clear();
                view.checkedValues.clear();
                view.comment = null;
            }
        });
        view.handler.post(new ActionViewLoader(view));
    }

    /** Runs an action with a parameter (and the comment box's text) in this view. */
    public static void performAction(ActionView view, BaseActivity activity, ActionItem action, String param) {
        // A copy, so the added parameter stays off the given action and a second tap on that
        // action does not stack parameters.
        ActionItem next = new ActionItem();
        next.zid = action.zid;
        next.actionId = action.actionId;
        next.sourceId = action.sourceId;
        next.host = action.host;
        next.title = action.title;
        next.actionType = action.actionType;
        // Content is added only when a comment box exists. With actionParam "a=1", param "&b=2"
        // and text "hi there", the result is "a=1&b=2&Content=hi+there".
        next.actionParam = action.actionParam + param
                + (view.comment == null ? "" : "&Content=" + encode(view.comment.input.getText().toString()));
        view.actionItem = next;
        view.loadingDialog.show();
        // Each call starts a new thread, and every such thread runs the same worker object.
        new Thread(view.worker).start();
    }

    /** Sends the form with the pressed button's action: each field's value under its id. */
    public static void submitForm(ActionView view, Context context, ActionItem action, ArrayList fields) {
        Bundle values = new Bundle();
        // The saver fills the bundle, which is then read by field id.
        new ActionBundleSaver(view).write(values);
        StringBuilder param = new StringBuilder();
        for (ActionField field : view.fields) {
            Object value = values.get(field.definition.id);
            // An Integer inside the field's tag range is taken as an index and replaced by that
            // tag's value, so 1 with tags [A, B] sends B's value. Other integers and other types
            // go as their text.
            if (value instanceof Integer && (Integer) value >= 0 && (Integer) value < field.tags.size())
                value = field.tags.get((Integer) value).value;
            // A field with no value in the bundle is left out.
            if (value != null) param.append('&').append(field.definition.id).append('=').append(encode(value.toString()));
        }
        for (StringPair checked : view.checkedValues)
            param.append('&').append(checked.first).append('=').append(encode(checked.second));
        // The assembled text starts with '&' and is appended after the action's own actionParam.
        performAction(view, view.activity, action, param.toString());
    }

    /** Builds the input of a form field, below its label. */
    public static void addField(ActionView view, LinearLayout form, FormField field, int index) {
        Context context = view.activity;
        TextView label = new TextView(context);
        label.setText(field.title);
        form.addView(label);
        ActionField built = new ActionField();
        built.definition = field;
        // The built field keeps its own copy of the tag list, which submitForm indexes.
        built.tags.addAll(field.tags);
        // The type picks the input: "select" gives a drop-down of tag names, "check" gives a
        // column of check boxes, and any other type gives a text box hinted with the description.
        if (field.type.equals("select")) {
            Spinner spinner = new Spinner(context);
            ArrayList<String> names = new ArrayList<String>();
            for (CatalogTag tag : field.tags) names.add(tag.name);
            spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.custom_spinner2, names));
            built.view = spinner;
            // a drop-down with a catalog is filled from it by the drop-down before it
            ActionField before = view.fields.isEmpty() ? null : view.fields.get(view.fields.size() - 1);
            // Only the field built just before this one is linked, and only when it is a
            // drop-down; otherwise this list stays as built.
            if (field.catalogId.length() > 0 && before != null && before.view instanceof Spinner)
                ((Spinner) before.view).setOnItemSelectedListener(new CatalogSpinnerListener(view, built, before));
        } else if (field.type.equals("check")) {
            LinearLayout boxes = new LinearLayout(context);
            boxes.setOrientation(LinearLayout.VERTICAL);
            for (CatalogTag tag : field.tags) {
                CheckableItemView box = new CheckableItemView(view, context);
                box.checkBox.setText(tag.name);
                // Storing the CatalogTag on the box lets code that holds only the box get its tag
                // back.
                box.checkBox.setTag(tag);
                box.checkBox.setOnCheckedChangeListener(new ActionCheckedListener(view, field));
                boxes.addView(box);
            }
            built.view = boxes;
        } else {
            EditText input = new EditText(context);
            input.setHint(field.description);
            built.view = input;
        }
        // Added on screen and to fields in the same order, so fields follows the form from top to
        // bottom.
        form.addView(built.view);
        view.fields.add(built);
    }

    /** The form is built: its first text input takes the focus. */
    public static void focusFirstInput(ActionView view) {
        // Only the first text box gets focus, and a form without one gets none.
        for (ActionField field : view.fields)
            if (field.view instanceof EditText) {
                field.view.requestFocus();
                return;
            }
    }

    /** Shows an action list: the server's message, then its rows and its comment box. */
    public static void showActionList(ActionView view, LinearLayout list, ActionResult result) {
        Context context = view.activity;
        if (result.status.message.length() > 0) {
            TextView message = new TextView(context);
            message.setId(R.id.action_message);
            message.setText(result.status.message);
            message.setPadding(0, 0, 0, 16);
            list.addView(message);
        }
        // 48 dp in pixels, used as both the requested and the shown size of every avatar and icon.
        int size = unnamed.DensityUtil.dpToPx(context, 48);
        for (ActionEntry entry : result.entries) {
            // Kind 2 becomes the comment box and view.comment; if several appear, the last one is
            // kept.
            if (entry.kind == 2) {
                CommentItemView box = new CommentItemView(view, context);
                view.activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, entry.sourceId, size, size),
                        box.avatar, view.activity.defaultAvatar, size, size, null, 0);
                box.avatar.setOnClickListener(new ImageViewClickListener(view, entry));
                box.input.setHint(entry.title);
                box.input.addTextChangedListener(new CommentWatcher(view, box));
                box.replyButton.setOnClickListener(new ReplyClickListener(view, result));
                view.comment = box;
                list.addView(box);
                // Comment entries build no action row.
                continue;
            }
            ActionItemView row = new ActionItemView(view, context);
            TextView title = new TextView(context);
            title.setText(entry.title);
            row.topLayout.addView(title);
            TextView description = new TextView(context);
            description.setText(entry.description);
            row.bottomLayout.addView(description);
            view.activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, entry.sourceId, size, size),
                    row.icon, view.activity.defaultImage, size, size, null, 0);
            row.icon.setOnClickListener(new ImageClickListener2(view, entry));
            // Captured now for the click listener, so the row dispatches with this activity and
            // action even if the view is bound again later.
            final ActionItem action = entry.action;
            final BaseActivity activity = view.activity;
            // GONE also frees the button's space in the row.
            row.actionButton.setVisibility(action == null ? GONE : VISIBLE);
            if (action != null) {
                row.actionButton.setText(action.title);
                row.actionButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        ActionDispatcher.dispatch(activity, action, null);
                    }
                });
            }
            list.addView(row);
        }
    }

    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the catch only turns the checked
            // exception into an unchecked one.
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static LinearLayout getContainer(ActionView view) {
        return view.container;
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static ActionResult getActionResult(ActionView view) {
        return view.actionResult;
    }

    public static void setActionResult(ActionView view, ActionResult result) {
        view.actionResult = result;
    }

    public static LoadingDialog getLoadingDialog(ActionView view) {
        return view.loadingDialog;
    }

    public static ActionWorker getWorker(ActionView view) {
        return view.worker;
    }

    /**
     * loaded, ready and pendingResult change only through these static setters.
     */
    public static void setLoaded(ActionView view, boolean loaded) {
        view.loaded = loaded;
    }

    public static ArrayList<ActionField> getFields(ActionView view) {
        return view.fields;
    }

    public static ArrayList<StringPair> getCheckedValues(ActionView view) {
        return view.checkedValues;
    }

    public static boolean isReady(ActionView view) {
        return view.ready;
    }

    /**
     * Takes a Boolean, so a null throws on unboxing.
     */
    public static void setReady(ActionView view, Boolean ready) {
        view.ready = ready;
    }

    public static boolean isPendingResult(ActionView view) {
        return view.pendingResult;
    }

    public static void setPendingResult(ActionView view, Boolean pending) {
        view.pendingResult = pending;
    }

    public static int getRequestCode(ActionView view) {
        return view.requestCode;
    }

    public static void setRequestCode(ActionView view, int requestCode) {
        view.requestCode = requestCode;
    }

    public static int getResultCode(ActionView view) {
        return view.resultCode;
    }

    public static void setResultCode(ActionView view, int resultCode) {
        view.resultCode = resultCode;
    }

    public static Intent getResultData(ActionView view) {
        return view.resultData;
    }

    public static void setResultData(ActionView view, Intent data) {
        view.resultData = data;
    }
}
