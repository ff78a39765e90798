/*
 * Loads the splash ad image off the UI thread. It reuses a PNG cached in the app's private files,
 * named from DensityUtil.hash of the URL. Otherwise it downloads the image, scales it to 60% of
 * the screen width and caches it. Back on the UI thread the bitmap goes into the ad image view.
 * The show latch is counted down whether or not an image arrived, so SplashAdTask can continue
 * either way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.widget.ImageView;

import cn.zhui.client2718895.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 用于加载启动广告的图片
 */
public final class IconLoadTask2 extends AsyncTask
{
   private Context context;
   private ImageView imageView;
   final PhoneGap gap;
   ArrayList items;


   @Override
   protected final Object doInBackground(Object[] urls) {
	   // 对应异步启动任务的doInBackground()方法
	   return loadIcon((String[])urls);
   }

   @Override
   protected final void onPostExecute(Object bitmap) {
	   // 对应异步启动任务的onPostExecute()方法
	   Bitmap image = (Bitmap)bitmap;
	   // On a null bitmap the view stays empty and the loaded flag is not set.
	   if(image != null) {
		  this.imageView.setImageBitmap(image);
		  // Only mode 0 makes the image clickable; mode 1 just displays it.
		  if(this.gap.adConfig.mode == 0) {
			 this.imageView.setOnClickListener(new AdIconClickListener(this));
		  }
		  PhoneGap.setIconLoaded(this.gap, true);
	   }
	   
	   PhoneGap.getShowLatch().countDown();
   }

	public IconLoadTask2(PhoneGap gap, Context ctxt, ImageView imgView,
			ArrayList items) {
		super();
		this.gap = gap;
		this.context = ctxt;
		this.imageView = imgView;
		this.items = items;
	}

    /**
     * 加载广告图片函数
     * @param imgUrl 图片地址
     */
	private Bitmap loadIcon(String... imgUrl) {
        Bitmap result = null;
        try {
           String url = imgUrl[0];
           String filename = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";
           //文件的缓存机制
           if(this.gap.getFileStreamPath(filename).exists()) {
        	  result = BitmapFactory.decodeFile(this.gap.getFileStreamPath(filename).getAbsolutePath());
           } else {
        	  // 抓取图片
        	  Bitmap bmap = HttpClient.fetchBitmap(this.context, url);
        	  //getHeight()、getWidth()这两个方法要考虑bitmap是否为null，否则可能引发无法想像的异常
              int picHeight = bmap.getHeight();
              int picWidth = bmap.getWidth();
              //广告的宽度规定占屏幕宽度的60%，然后缩放图片
              Display display= this.gap.getWindowManager().getDefaultDisplay();
  			  int wid =  display.getWidth();
  			  // Multiplying before dividing keeps integer precision. A 1080-pixel screen gives
  			  // 64800/100 = 648, so a 500x250 picture scales to 648x324 and keeps its aspect
  			  // ratio.
  			  int expectWidth = 60 * wid/100;
              result = Bitmap.createScaledBitmap(bmap, expectWidth, expectWidth * picHeight / picWidth, true);
              bmap.recycle();
              
              FileOutputStream outStream = this.gap.openFileOutput(filename, Context.MODE_PRIVATE);
              result.compress(Bitmap.CompressFormat.PNG, 90, outStream);
              outStream.close();
           }
        } catch (Exception e) {
           // If saving to the cache fails after scaling, result already holds the scaled bitmap
           // and is still returned.
           e.printStackTrace();
        }

        return result;
	}
}
