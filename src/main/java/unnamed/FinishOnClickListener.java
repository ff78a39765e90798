/*
 * Close button of the load error dialog: it finishes the activity that hosts the list view, which
 * it reaches through the error task's LoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListView;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask2 parent;    //一个ErrorDialogTask2类型的对象

    FinishOnClickListener(ErrorDialogTask2 task) {    //类的构造函数，只是直接初始化了一个数据
        this.parent = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {  //当点击后直接finish掉Activity
        CListView.getActivity(parent.parent.listView).finish();
    }
}
