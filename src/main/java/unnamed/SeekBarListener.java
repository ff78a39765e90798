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

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if(flag)
        {
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int)(((double)i * 1.0D) / (double)seekbar.getMax() * (double)MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
            seekbar.setProgress(i);
        }
    }

    private MediaPlayerActivity activity;

    public SeekBarListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }
}
