package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2718895.MyApplication;

/* Positive button listener of the exit dialog shown when the web view has no history

- Exits the application when the user confirms

- Sets the activity result to OK
- Calls MyApplication.instance.cleanUp() before exit
- Calls System.exit(0) */
final class HtmlExitDialogListener
    implements DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int which)
    {
        parent.holder.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.cleanUp();
        System.exit(0);
    }

    private HtmlTouchListener parent;

    HtmlExitDialogListener(HtmlTouchListener parent)
    {
        this.parent = parent;
    }
}
