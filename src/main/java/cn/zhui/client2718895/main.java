package cn.zhui.client2718895;

import android.app.Activity;

/** The launcher: the home screen. */
public class main extends Activity {
}
