/*
 * Fetches a store's record from the management server and keeps a local copy of its video up to
 * date. getStoreMsg shows a progress dialog, sends the GetAuctionModel request with the id and
 * parses the JSON into SuperModel<StoreModel>. It hands the result to the caller and then calls
 * isDownloadVideo. That method downloads the video when no local file exists, or when the file's
 * size differs from the length saved by AccountUtils.
 */
package com.valdaria.zstv.utils;

import android.os.Environment;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyTypeCallBack;
import com.valdaria.zstv.httputils.OkHttpUtil;
import com.valdaria.zstv.httputils.ParsedRequestCallBack;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.SuperModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 商家消息 相关
 */
public class StoreMsgHttpUtil {


    //获取商家消息
    public static void getStoreMsg(final BaseActivity mActivity, String auctionId, final MyTypeCallBack myCallBack){
        // The callback's first argument tells the outcome: 0 with the parsed StoreModel, 1 on an
        // error response and 2 on a network failure, both with an empty string.
        mActivity.showProgressDialog("加载中...");
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action","GetAuctionModel");
        parameterMap.put("id",auctionId);
        Log.e("jhl","parameterMap :"+parameterMap.toString());
        // The error and failure handlers dismiss the progress dialog here; the success handler
        // leaves that to other code.
        new OkHttpUtil().get("http://manage.signage.example/tools/smallprogram.ashx", parameterMap, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.e("jhl","response :"+response.toString());

                Type tt = new TypeToken<SuperModel<StoreModel>>() {
                }.getType();
                SuperModel<StoreModel> baseData = new Gson().fromJson(response.toString(), tt);
                myCallBack.mCallBack(0,baseData.getResult());

                //判断视频文件是否存在  调用下载
                StoreModel result = baseData.getResult();
                isDownloadVideo(mActivity,result);

            }

            @Override
            public void onError(Object response) {
                mActivity.dismissProgressDialog();//隐藏加载弹窗
                myCallBack.mCallBack(1,"");
            }

            @Override
            public void onFailure(ANError anError) {
                mActivity.dismissProgressDialog();//隐藏加载弹窗
                myCallBack.mCallBack(2,"");
            }

        });
    }

    /**
     * Does nothing unless the model's video flag is exactly 1.
     */
    public static void isDownloadVideo(BaseActivity mActivity, StoreModel result) {
        int isVideo = result.getIsVideo();
        if(isVideo == 1){
            String videoUrl = result.getVideoUrl();
            Log.e("jhl","video name :"+videoUrl.substring(videoUrl.lastIndexOf("/") + 1));
            // Takes the text after the last slash as the local file name, so "/upload/v/a.mp4"
            // gives "a.mp4"; with no slash, lastIndexOf gives -1 and the whole URL is used.
            String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);

            // The cache folder sits under external storage, and mkdir creates only its last level.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + AccountUtils.mCacheFolder;
            File appDir = new File(path);
            if (!appDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                appDir.mkdir();
            }
            final String videoPath = path + "/" + fileName;
            Log.e("lzj","videoPath :"+videoPath);
            File file = new File(videoPath);
            if(!file.exists()){
                Log.e("lzj","文件不存在 执行下载");
                // The server path is appended to the management host to form the download URL.
                DownloadVideoUtil.downloadVideo(mActivity,"http://manage.signage.example"+videoUrl);
            }else{
                //存在就判断 大小是否 与之前的相同   不同 就执行下载
                Log.e("lzj","文件存在 ："+videoPath+"  文件大小 ："+file.length());
                Log.e("lzj","保存的大小数字： "+AccountUtils.getVideoLength(mActivity));
                long videoLength = AccountUtils.getVideoLength(mActivity);
                // Equal sizes are taken to mean the same video. Any other size deletes the file
                // and downloads it again.
                if(file.length() == videoLength){
                    Log.e("lzj","文件大小相同");
                }else{
                    file.delete();
                    Log.e("lzj","大小不同 先删除 后下载");
                    DownloadVideoUtil.downloadVideo(mActivity,"http://manage.signage.example"+videoUrl);
                }
            }
        }
    }


}
