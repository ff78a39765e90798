package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.MyApplication;

/*FILENAME: HtmlExitDialogListener.java

PURPOSE: Positive button listener of the exit dialog shown when the web view has no history

WHAT IT DOES:
- Exits the application when the user confirms

HOW IT WORKS:
- Sets the activity result to OK
- Calls MyApplication.instance.cleanUp() before exit
- Calls System.exit(0) */
final class HtmlExitDialogListener
    implements DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        parent.holder.owner.activity.setResult(-1);
        MyApplication.instance.cleanUp();
        System.exit(0);
    }

    private HtmlTouchListener parent;

    HtmlExitDialogListener(HtmlTouchListener htmltouchlistener)
    {
        parent = htmltouchlistener;
    }
}
