/*
 * Toggles playback on each click. If the player is playing, it pauses and shows the play icon;
 * otherwise it starts playback and shows the pause icon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.MediaPlayerActivity;

public final class PlayPauseClickListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        // The icon always shows what the next click will do; while playing, a click sets
        // media_play and pauses.
        if(MediaPlayerActivity.getMediaPlayer(activity).isPlaying())
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_play);
            MediaPlayerActivity.getMediaPlayer(activity).pause();
        } else
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_pause);
            MediaPlayerActivity.getMediaPlayer(activity).start();
        }
    }

    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }
}
