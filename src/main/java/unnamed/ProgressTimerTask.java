package unnamed;

import cn.zhui.client2718895.MediaPlayerActivity;

/**
 * Runnable that periodically updates the media playback progress bar.
 * - Scheduled by PlayerPreparedListener to run repeatedly
 * - Posts ProgressUpdateRunnable to the activity's handler for UI-thread updates
 * - Does not perform checks itself, delegates to ProgressUpdateRunnable
 */
final class ProgressTimerTask implements Runnable{ //runs repeatedly after media is prepared, posting a progress bar update to the UI thread

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(parent.activity).post(new ProgressUpdateRunnable(this));
	}
    final PlayerPreparedListener parent;
    
    ProgressTimerTask(PlayerPreparedListener parent)
    {
        this.parent = parent;
    }
}
