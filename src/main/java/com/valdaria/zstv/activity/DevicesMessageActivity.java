/*
 * Shows a text page about the device: the model, API level and release, screen size in pixels, and
 * every launcher entry as label and package name.
 */
package com.valdaria.zstv.activity;

import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.utils.DevicesUtil;

import java.util.List;

public class DevicesMessageActivity extends BaseActivity{
    @BindView(R.id.tv_message)
    TextView tv_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_msg);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Each entry adds "label:package, ", so two apps give "A:a.b, B:c.d, " with a trailing
        // comma and space.
        String  launcherAppsInfo="";

        //相关的所有程序
        List<ResolveInfo> launcherApps = DevicesUtil.getLauncherApps(mActivity);
        for (int i = 0; i < launcherApps.size(); i++) {
            launcherAppsInfo = launcherAppsInfo + launcherApps.get(i).loadLabel(getPackageManager()).toString() + ":" +
                    launcherApps.get(i).activityInfo.packageName + ", ";
        }

        // 获取手机的分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel size from the display metrics, shown as width x height, for example 1920x1080.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        tv_message.setText("产品型号: "+Build.MODEL+"\nAPI版本："+Build.VERSION.SDK+"\n系统版本："+ Build.VERSION.RELEASE+"\n尺寸："+screenWidth+"x"+screenHeight+"\n所有程序\n"+launcherAppsInfo);
    }
}
