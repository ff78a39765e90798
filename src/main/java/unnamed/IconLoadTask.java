/*
 * Loads the splash icon on a background thread and applies it on the UI thread. The icon is read
 * from a cache file in app storage if that file exists. Otherwise it is downloaded, scaled to 60%
 * of the screen width and saved as that file. When loading finishes, the task shows the bitmap,
 * makes it clickable when linkType is 0, and counts down the activity's load latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2718895.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, String, Bitmap>
{
	final HtmlModeActivity activity;

	private Context context;

	private ImageView iconView;

	ArrayList urls;

	protected final Bitmap doInBackground(String[] params)
	{
		return loadCachedIcon(params);
	}
	
	protected final void onPostExecute(Bitmap result)
	{
		if(result != null)
		{
			this.iconView.setImageBitmap(result);
			if(this.activity.splashInfo.linkType == 0)
			{
				this.iconView.setOnClickListener(new IconClickListener(this));
			}
			HtmlModeActivity.setSplashLoaded(this.activity, true);
		}
		// The latch is counted down whether or not a bitmap was loaded.
		HtmlModeActivity.getLoadLatch().countDown();
	}
	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView iconview, ArrayList urls)
	{
		super();
		
		this.activity = activity;
		
		this.context = context;

		this.iconView = iconview;

		this.urls = urls;
	}
	
	private Bitmap loadCachedIcon(String[] params)
	{
		Bitmap bitmap = null;
		try
		{
			String url = params[0];

			// The cache file name is derived from a hash of the URL.
			String filename = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";
			
			if(this.activity.getFileStreamPath(filename).exists())
			{
				// A cached file is decoded at the size it was stored, so only a fresh download is
				// scaled.
				bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(filename).getAbsolutePath());
			}
			else
			{
				Bitmap b = HttpClient.fetchBitmap(context, url);
				
				int height = b.getHeight();
				
				int width = b.getWidth();
				
				int screenwidth = activity.getWindowManager().getDefaultDisplay().getWidth();
				
				// scale to 60% of the screen width, keeping the aspect ratio
				screenwidth = 60 * screenwidth / 100;
				
				int newwidth = screenwidth;
				
				// Integer math: a 400×200 icon on a 1080-pixel screen becomes 648 wide and
				// 200*648/400 = 324 high.
				height = height * newwidth / width;
				
				bitmap = Bitmap.createScaledBitmap(b, newwidth, height, true);
				
				b.recycle();
				
				FileOutputStream fos = this.activity.openFileOutput(filename, Context.MODE_PRIVATE);
				
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				
				fos.close();
			}
		}
		catch(Exception e)
		{
			// Any failure is only printed; the method returns whatever bitmap was set before it.
			e.printStackTrace();
		}
		
		return bitmap;
	}
}
