/*
 * Runs one action request off the main thread while a loading dialog is up, then shows the result.
 * On success it either opens a new activity that carries the result, the action, the share type
 * and the inner item as extras, or renders the result inline as an action view added to the given
 * container. On failure, or when there is no result, a message is shown. The constructor creates
 * and shows the loading dialog, and it is dismissed after each outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
	private ActionItem action;
	private ActionResult result;
	private Context context;
	private String param;
	private int mode;
	private int shareType;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private LoadingDialog progressDialog;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return request();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				// Non-negative modes open an activity; a negative mode embeds the result in the
				// container using the stored layout params.
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					// Actions that do not keep history open an activity that is not kept on the
					// back stack.
					if (!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					if (mode == 0)
					{
						this.context.startActivity(intent);
					}
					else if (mode == 1)
					{
						((Activity)this.context).startActivityForResult(intent, 60234);
					}

				}
				else
				{
					ActionView view = new ActionView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.bind((BaseActivity) this.context, action, this.result, 0);
					container.addView(view);
				}
			}
			else
			{
				ActionDispatcher.showMessage((Activity) context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			// A null result means the request threw or returned nothing, so a generic error is
			// shown.
			ActionDispatcher.showMessage((Activity) context, this.context.getString(R.string.error_unknown), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public ActionLoadTask(Context context, ActionItem action, String param, int shareType, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	private ActionResult request()
	{
		try
		{
			// The extra param is appended directly to the action's own parameter string. An
			// exception is printed and leaves the result field unchanged, null on a first run.
			result = ApiClient.execute(context, action.zid, action.actionId, action.sourceId, action.actionParam + param,
					action, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// onPostExecute reads this field rather than its argument.
		return result;
	}
}
