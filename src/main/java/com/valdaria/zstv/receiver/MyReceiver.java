/*
 * Reacts to the boot-completed broadcast by launching AppStartActivity in a new task, deciding
 * what to record first from the cached store. When the store is set to video and its file in the
 * cache folder exists with exactly the stored length, it marks boot playback as needed and clears
 * IsAllow before the launch. Any other case only clears the login flag and launches.
 */
package com.valdaria.zstv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.valdaria.zstv.activity.AppStartActivity;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.utils.AccountUtils;

import java.io.File;

public class MyReceiver extends BroadcastReceiver {

    static final String action_boot = Intent.ACTION_BOOT_COMPLETED;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("jhl", "intent.getAction :" + intent.getAction());
        if (intent.getAction().equals(action_boot)) {
           StoreModel model= AccountUtils.getStoreByCache(context);
           if(model!=null){
               if(model.getIsVideo()==1){
                   // Keeps the text after the last slash, so a URL ending in /ads/promo.mp4 gives
                   // promo.mp4 under the external-storage cache folder; with no slash, lastIndexOf
                   // gives -1 and the whole URL is kept.
                   String str =model.getVideoUrl().substring(model.getVideoUrl().lastIndexOf("/")+1);
                   String sdPath =Environment.getExternalStorageDirectory().getAbsolutePath()+AccountUtils.mCacheFolder;
                   String innerPath=sdPath+"/"+str;
                   Log.e("lzj", "videoPath :" + innerPath);
                   File videoPath = new File(innerPath);
                   if (!videoPath.exists()){
                       Log.e("lzj", "文件不存在 执行下载");
                       startAppStartActivity(context);
                   }else {
                       Log.e("lzj", "文件存在 ："+innerPath);
                       // A size that differs from the stored length counts as an unfinished
                       // download and takes the same path as a missing file.
                       if(videoPath.length()==AccountUtils.getVideoLength(context)){
                           AccountUtils.setBootCompleted(context,true);//需要开机播放视频
                           AccountUtils.IsAllow = false;
                           AccountUtils.setIsLogin(context,false);
                           Intent intent1 = new Intent(context, AppStartActivity.class);
                           intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           context.startActivity(intent1);
                       }else {
                           startAppStartActivity(context);
                       }
                   }
                   

               }else{
                   startAppStartActivity(context);
               }
           }else{
               startAppStartActivity(context);
           }
        }
    }

    private void startAppStartActivity(Context context) {
        AccountUtils.setIsLogin(context,false);
        Intent intent1 = new Intent(context, AppStartActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
