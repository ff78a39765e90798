/*
 * Closes the player screen by finishing the given MediaPlayerActivity on any click of the view it
 * is set on.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.MediaPlayerActivity;

public final class CloseClickListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    private MediaPlayerActivity activity;

    public CloseClickListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }
}
