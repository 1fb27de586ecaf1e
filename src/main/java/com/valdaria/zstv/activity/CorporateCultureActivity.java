/*
 * Shows the cached store's culture picture and text: the stored picture path is appended to the
 * server host and loaded into a Fresco view, and the culture text is set as stored.
 */
package com.valdaria.zstv.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.utils.AccountUtils;

public class CorporateCultureActivity extends BaseActivity {
    @BindView(R.id.img_qylogo)
    SimpleDraweeView img_qylogo;
    @BindView(R.id.tv_culture)
    TextView tv_culture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_culture);
        ButterKnife.bind(this);

        StoreModel storeModel=AccountUtils.getStoreByCache(mActivity);
        img_qylogo.setImageURI(Uri.parse("http://manage.vendor.example" +storeModel.getCulturePic()));
        tv_culture.setText(storeModel.getCulture());

    }
}
