/*
 * Runs once the media player is prepared. It hides the loading view, shows the time text, sets the
 * title, starts playback and schedules periodic progress updates.
 */
package unnamed;

import android.media.MediaPlayer;

import android.view.View;
import cn.zhui.client2718895.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{
	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mediaplayer.start();
		// First run after one second, then every second at a fixed rate; each run posts a
		// ProgressUpdateRunnable to the UI thread.
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
    final MediaPlayerActivity activity;
    
    public PlayerPreparedListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }
}
