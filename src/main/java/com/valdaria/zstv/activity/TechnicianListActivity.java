/*
 * Shows a horizontal strip of staff cards for the cached user's group, alongside a running clock,
 * the store logo and the platform logo and name. Each resume runs initView, which reads cached
 * settings including intentType, and then getData, which sends intentType and the group id to the
 * backend. A non-empty result list goes to TechnicianListAdapter together with the screen width.
 * The progress dialog from BaseActivity is opened before the request and dismissed on each of the
 * three callback paths.
 */
package com.valdaria.zstv.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaria.zstv.R;
import com.valdaria.zstv.adapter.TechnicianListAdapter;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.httputils.OkHttpUtil;
import com.valdaria.zstv.httputils.ParsedRequestCallBack;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.model.SuperListModel;
import com.valdaria.zstv.model.SuperModel;
import com.valdaria.zstv.model.TechnicianItemModel;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.MyToast;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.TimeWeeksDateUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class TechnicianListActivity extends BaseActivity {

    //工作人员
    @BindView(R.id.xrc_technician)
    RecyclerView xrc_technician;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weeks)
    TextView tv_weeks;
    @BindView(R.id.img_logo)
    SimpleDraweeView img_logo;
    @BindView(R.id.img_qy_logo)
    ImageView img_qy_logo;
    @BindView(R.id.tv_qy_name)
    TextView tv_qy_name;

    private String intentType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        getData();
    }

    private void initView() {
        // The store logo URL is the backend host joined to the cached store's relative image path.
        img_logo.setImageURI(Uri.parse("http://backend.example" + AccountUtils.getStoreByCache(mActivity).getImgUrl()));

        TimeWeeksDateUtil.scheduleTimer(mActivity,tv_time,tv_date, tv_weeks);
        //工作人员
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation keeps the cards in one row, and the adapter sizes each card to
        // fit four across.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xrc_technician.setLayoutManager(linearLayoutManager);

        intentType = AccountUtils.getIntentType(mActivity);
        EnterpriseLogoName enterpriseLogoName = AccountUtils.getEnterpriseLogoName(mActivity);
        // The platform logo and name are set only when cached enterprise data exists; otherwise
        // those views keep whatever the layout gives them.
        if (enterpriseLogoName != null) {
            Glide.with(mActivity)
                    .load("http://backend.example" + enterpriseLogoName.getPlatformPic())
                    .into(img_qy_logo);
            tv_qy_name.setText(enterpriseLogoName.getPlatformName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the menu key opens the menu dialog; repeats from a held key fall
        // through to default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void getData() {
        // The dialog stays up until one of the three callbacks below dismisses it.
        showProgressDialog("加载中...");
        // action names the backend operation, id is the cached user's group id, and type is the
        // intentType read in initView.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "GetArtificerList");
        map.put("id", AccountUtils.getUserByCache(mActivity).getGroup_id());
        map.put("type", intentType);
        Log.e("jhl", "parameterMap :" + map.toString());
        new OkHttpUtil().get("http://backend.example/tools/smallprogram.ashx",
                map, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(Object model) {
                        dismissProgressDialog();
                        Log.e("jhl", "response :" + model.toString());
                        // The TypeToken is subclassed anonymously so that Gson keeps the generic
                        // SuperListModel<TechnicianItemModel> type at runtime; a plain class
                        // literal would lose the element type.
                        Type type = new TypeToken<SuperListModel<TechnicianItemModel>>() {
                        }.getType();

                        List<TechnicianItemModel> workListModelList = new Gson().<SuperListModel<TechnicianItemModel>>fromJson(model.toString(), type).getDataRows();
                        // A null or empty list shows a notice instead of calling setAdapter, so
                        // any adapter set on an earlier load stays in place.
                        if (workListModelList != null && workListModelList.size() > 0) {
                            setAdapter(workListModelList);
                        } else {
                            MyToast.showToast(mActivity, "暂未添加信息", Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onError(Object model) {
                        dismissProgressDialog();
                        // Error bodies are parsed as SuperModel, and its message is shown
                        // unchanged.
                        Type type = new TypeToken<SuperModel>() {
                        }.getType();
                        SuperModel superModel = new Gson().fromJson(model.toString(), type);
                        MyToast.showToast(mActivity, superModel.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure(ANError anError) {
                        // Transport failures have no body to parse, so a fixed retry message is
                        // shown instead.
                        dismissProgressDialog();
                        MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);
                    }
                });
    }


    private void setAdapter(List<TechnicianItemModel> workListModelList) {
        // widthPixels is the current display width in pixels. The adapter divides it among four
        // cards, and each successful load replaces the previous adapter with a new one.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        TechnicianListAdapter adapterMsg = new TechnicianListAdapter(mActivity, workListModelList, displayWidth);
        xrc_technician.setAdapter(adapterMsg);

    }


}
