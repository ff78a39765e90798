/*
 * Drives an animation in steps. doInBackground takes a total distance and a signed step size and
 * publishes one progress value per step. onProgressUpdate turns each value into the amount passed
 * to BaseActivity.animateStep. The activity's animating flag is set in onPreExecute and cleared in
 * onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2718895.BaseActivity;

public final class ProgressTask extends AsyncTask {

    protected final Object doInBackground(Object params[])
    {
        Integer values[] = (Integer[])params;
        // Step count is the ceiling of total over step size, ignoring the sign: 25 and -10 give 2,
        // then the remainder adds 1, for 3 steps; a step of 0 throws ArithmeticException.
        int i = values[0].intValue() / Math.abs(values[1].intValue());
        if(values[0].intValue() % Math.abs(values[1].intValue()) != 0)
            i++;
        for(int j = 0; j < i; j++)
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(j + 1)
            });

        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        BaseActivity.setAnimating(activity, false);
        super.onPostExecute(obj);
    }

    protected final void onProgressUpdate(Object progress[])
    {
        Integer values[] = (Integer[])progress;
        // i is the distance covered after this step and j what remains; a full step is used while
        // j is positive, and the last one is cut short. For 25 and 10, step 3 gives i 30 and j -5,
        // so it moves 10 - 5 = 5; with -10 it moves -5.
        int i = Math.abs(values[1].intValue()) * values[2].intValue();
        int j;
        if(values[1].intValue() < 0)
        {
            j = values[0].intValue() - i;
            if(j > 0)
                i = values[1].intValue();
            else
                i = -(Math.abs(values[1].intValue()) - Math.abs(j));
        } else
        {
            j = values[0].intValue() - i;
            if(j > 0)
                i = values[1].intValue();
            else
                i = Math.abs(values[1].intValue()) - Math.abs(j);
        }
        BaseActivity.animateStep(activity, i);
    }

    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(activity, true);
        // onPreExecute runs on the UI thread, so this priority change applies to that thread, not
        // the background worker.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private BaseActivity activity;

    public ProgressTask(BaseActivity activity)
    {
        this.activity = activity;
    }
}
