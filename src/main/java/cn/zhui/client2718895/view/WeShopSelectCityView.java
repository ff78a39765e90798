/*
 * Fills a full-size list with one level of regions taken from the intent, and keeps the level and
 * the regions chosen so far for the row adapter and result listener, which read them back through
 * the static getters. The constructor only builds the list, so setData must run before the getters
 * return anything but null or zero.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import unnamed.AddressEntry;
import unnamed.CityListAdapter;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

/**
 * The region picker (kind 200005), one screen a level: provinces (level 0), a province's cities
 * (1), a city's districts (2). Above a level's regions stand the ones chosen so far ("preCity"),
 * whose rows lead back.
 */
public class WeShopSelectCityView extends LinearLayout {
    private BaseActivity activity;
    private LoadingDialog progressDialog;
    private int level;
    private ArrayList preCityList;
    private final ListView listView;

    public WeShopSelectCityView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(BaseActivity activity, Intent intent) {
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        // With no "level" extra the screen counts as level 0.
        level = intent.getIntExtra("level", 0);
        // This is null when the intent carries no "preCity" extra.
        preCityList = intent.getParcelableArrayListExtra("preCity");
        // The "cityListInfo" extra must be present: without it regions is null and reading
        // regions.cities on the next line throws a NullPointerException.
        AddressEntry regions = (AddressEntry) intent.getSerializableExtra("cityListInfo");
        listView.setAdapter(new CityListAdapter(this, activity, regions.cities));
        activity.addActivityResultListener(new CitySelectResultListener(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView v) {
        return v.activity;
    }

    public static LoadingDialog getProgressDialog(WeShopSelectCityView v) {
        return v.progressDialog;
    }

    public static int getLevel(WeShopSelectCityView v) {
        return v.level;
    }

    public static ArrayList getPreCityList(WeShopSelectCityView v) {
        return v.preCityList;
    }
}
