package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2718895.BaseActivity;

public final class ProgressTask extends AsyncTask {

    protected final Object doInBackground(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        int i = ainteger[0].intValue() / Math.abs(ainteger[1].intValue());
        if(ainteger[0].intValue() % Math.abs(ainteger[1].intValue()) != 0)
            i++;
        for(int j = 0; j < i; j++)
            publishProgress(new Integer[] {
                ainteger[0], ainteger[1], Integer.valueOf(j + 1)
            });

        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        BaseActivity.setAnimating(activity, false);
        super.onPostExecute(obj);
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        int i = Math.abs(ainteger[1].intValue()) * ainteger[2].intValue();
        int j;
        if(ainteger[1].intValue() < 0)
        {
            j = ainteger[0].intValue() - i;
            if(j > 0)
                i = ainteger[1].intValue();
            else
                i = -(Math.abs(ainteger[1].intValue()) - Math.abs(j));
        } else
        {
            j = ainteger[0].intValue() - i;
            if(j > 0)
                i = ainteger[1].intValue();
            else
                i = Math.abs(ainteger[1].intValue()) - Math.abs(j);
        }
        BaseActivity.animateStep(activity, i);
    }

    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(activity, true);
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private BaseActivity activity;

    public ProgressTask(BaseActivity activity)
    {
        this.activity = activity;
    }
}
