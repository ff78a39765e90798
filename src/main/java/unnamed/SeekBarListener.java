/*
 * Seeks the player when the user drags the seek bar; the other two callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2718895.MediaPlayerActivity;

public final class SeekBarListener
    implements SeekBar.OnSeekBarChangeListener
{

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Without this check, the setProgress calls from ProgressUpdateRunnable would also trigger
        // seeks.
        if(fromUser)
        {
            // Seeks in proportion to max: progress 50 of max 100 on a 200000 ms duration seeks to
            // 100000 ms.
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int)(((double)progress * 1.0D) / (double)seekbar.getMax() * (double)MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
            seekbar.setProgress(progress);
        }
    }

    private MediaPlayerActivity activity;

    public SeekBarListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }
}
