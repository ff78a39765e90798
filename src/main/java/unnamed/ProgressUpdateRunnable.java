package unnamed;

import cn.zhui.client2718895.MediaPlayerActivity;

/**
 * Runnable that performs the actual UI update for the media progress bar and time display.
 * - Checks if MediaPlayer is currently playing
 * - If playing: gets current position and total duration
 * - Shows "position / duration", each formatted by MediaPlayerActivity.formatTime()
 * - Updates progress bar position based on percentage
 * - Does nothing if not playing
 * - Must run on UI thread (posted from ProgressTimerTask)
 */
final class ProgressUpdateRunnable implements Runnable{

	@Override
	public final void run() {
		if(MediaPlayerActivity.getMediaPlayer(parent.parent.activity).isPlaying())
        {
            float position = MediaPlayerActivity.getMediaPlayer(parent.parent.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(parent.parent.activity).getDuration();
            MediaPlayerActivity.getTimeText(parent.parent.activity).setText((new StringBuilder(String.valueOf(MediaPlayerActivity.formatTime((int)position)))).append(" / ").append(MediaPlayerActivity.formatTime(duration)).toString());
            MediaPlayerActivity.getSeekBar(parent.parent.activity).setProgress((int)(position / duration * MediaPlayerActivity.getSeekBar(parent.parent.activity).getMax()));
        }
	}
	private ProgressTimerTask parent;

	ProgressUpdateRunnable(ProgressTimerTask parent)
    {
        this.parent = parent;
    }
}
