/*
 * Shows a two-row rating screen where each row has three choices, marks the chosen and the focused
 * choice with background colours, and sends the first row's choice to a server on submit. onCreate
 * sets the layout and binds the views. init then wires the click and focus listeners and puts
 * focus on the first choice. Clicks and focus changes both go through setFocusStatus for the first
 * row and setFocusStatus2 for the second. Both helpers read the checked flags, so a focus change
 * never repaints a clicked choice. The submit button calls updateOpinion, which issues a GET and
 * reports the outcome in a toast.
 */
package com.valdaria.zstv.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.httputils.OkHttpUtil;
import com.valdaria.zstv.httputils.ParsedRequestCallBack;
import com.valdaria.zstv.model.SuperModel;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.MyToast;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by OpinionActivity_ViewBinding when ButterKnife.bind runs, so none
     * of them may be used before that call.
     */
    @BindView(R.id.main_bg)
    LinearLayout main_bg;
    @BindView(R.id.tv_1_1)
    TextView tv_1_1;
    @BindView(R.id.tv_1_2)
    TextView tv_1_2;
    @BindView(R.id.tv_1_3)
    TextView tv_1_3;
    @BindView(R.id.tv_2_1)
    TextView tv_2_1;
    @BindView(R.id.tv_2_2)
    TextView tv_2_2;
    @BindView(R.id.tv_2_3)
    TextView tv_2_3;
    @BindView(R.id.btn_submit)
    TextView btn_submit;


    /**
     * Selection flags, 1 when the matching choice was clicked and 0 otherwise. checked1 to
     * checked3 belong to the first row and checked4 to checked6 to the second, and a click leaves
     * at most one flag set per row.
     */
    private int checked1 = 0;
    private int checked2 = 0;
    private int checked3 = 0;
    private int checked4 = 0;
    private int checked5 = 0;
    private int checked6 = 0;

    /**
     * Value sent as Sort. Only first-row clicks change it, to 1, 2 or 3, and it starts at 1, so
     * submitting without any click sends 1.
     */
    private int userOpinion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binding searches the window's decor
        // view and every lookup is required.
        setContentView(R.layout.activity_opinion);

        ButterKnife.bind(this);

        init();

    }

    private void init() {

        tv_1_1.setOnClickListener(this);
        tv_1_2.setOnClickListener(this);
        tv_1_3.setOnClickListener(this);
        tv_2_1.setOnClickListener(this);
        tv_2_2.setOnClickListener(this);
        tv_2_3.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // The listener ignores hasFocus, so it runs the same repaint both when this choice gains
        // focus and when it loses it.
        tv_1_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus(0, false);

            }
        });
        tv_1_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus(1, false);
            }
        });
        tv_1_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus(2, false);
            }
        });
        tv_2_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus2(3, false);
            }
        });
        tv_2_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus2(4, false);
            }
        });
        tv_2_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                setFocusStatus2(5, false);
            }
        });

        // Unlike the choices, the submit button uses hasFocus: it scales up slightly and switches
        // background when focused, and restores both when focus leaves.
        btn_submit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_submit.animate().scaleX(1.06f).scaleY(1.06f).start(); //放大
                    btn_submit.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    btn_submit.animate().scaleX(1f).scaleY(1f).start(); //还原
                    btn_submit.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });

        // Starts with focus on the first choice; when it takes focus, tv_1_1's focus listener runs
        // and paints it as focused.
        tv_1_1.requestFocus();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.tv_1_1:

                setFocusStatus(0, true);

                break;
            case R.id.tv_1_2:

                setFocusStatus(1, true);

                break;
            case R.id.tv_1_3:

                setFocusStatus(2, true);

                break;
            case R.id.tv_2_1:

                setFocusStatus2(3, true);

                break;
            case R.id.tv_2_2:

                setFocusStatus2(4, true);

                break;
            case R.id.tv_2_3:

                setFocusStatus2(5, true);

                break;
            case R.id.btn_submit:

                updateOpinion();

                break;


        }


    }


    /**
     * Sends HomeId and ShopId from the cached user and store, together with Sort. It shows a
     * progress dialog that each of the three callbacks dismisses before showing its toast.
     */
    private void updateOpinion() {

        showProgressDialog("加载中...");
        final Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action", "ReservationComment");
        parameterMap.put("HomeId", AccountUtils.getUserByCache(mActivity).getId());
        parameterMap.put("ShopId", AccountUtils.getStoreByCache(mActivity).getId());
        parameterMap.put("Sort", userOpinion + "");
        Log.e("jhl", "Login parameterMap :" + parameterMap.toString());
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.get("http://manage.app.example/tools/smallprogram.ashx", parameterMap, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.e("jhl", "response :" + response.toString());
                dismissProgressDialog();

                MyToast.showToast(mActivity, "打分成功！", Toast.LENGTH_SHORT);

            }

            @Override
            public void onError(Object error) {
                dismissProgressDialog();

                // The error text is parsed as JSON into a SuperModel and its message is shown, so
                // this path depends on the server sending JSON of that shape.
                Type type = new TypeToken<SuperModel>() {
                }.getType();
                SuperModel superModel = new Gson().fromJson(error.toString(), type);
                MyToast.showToast(mActivity, superModel.getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onFailure(ANError error) {
                dismissProgressDialog();

                MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * Repaints the first row, where which is 0, 1 or 2 for tv_1_1 to tv_1_3. With click=true it
     * clears all three, marks only the chosen one red, and sets its flag and userOpinion. With
     * click=false it clears and paints blue only unchecked choices, so a red selection survives
     * focus moves. Example: clicking tv_1_2 sets checked2 to 1 and userOpinion to 2. Then focusing
     * tv_1_3 clears tv_1_1 and tv_1_3, keeps tv_1_2 red and paints tv_1_3 blue.
     */
    private void setFocusStatus(int which, boolean click) {

        if (click) {

            tv_1_1.setBackground(null);
            tv_1_2.setBackground(null);
            tv_1_3.setBackground(null);

            // Flags are reset before the switch so a new click replaces the old selection rather
            // than adding to it.
            checked1 = 0;
            checked2 = 0;
            checked3 = 0;


            // A which outside 0 to 2 leaves the row cleared with no flag set, while userOpinion
            // keeps its old value.
            switch (which) {
                case 0:
                    tv_1_1.setBackgroundColor(getResources().getColor(R.color.red));
                    checked1 = 1;
                    userOpinion = 1;
                    break;
                case 1:
                    tv_1_2.setBackgroundColor(getResources().getColor(R.color.red));
                    checked2 = 1;
                    userOpinion = 2;
                    break;
                case 2:
                    tv_1_3.setBackgroundColor(getResources().getColor(R.color.red));
                    checked3 = 1;
                    userOpinion = 3;
                    break;

            }

        } else {


            // Clearing every unchecked choice first removes the blue mark left on whichever choice
            // had focus before.
            if (checked1 == 0) tv_1_1.setBackground(null);
            if (checked2 == 0) tv_1_2.setBackground(null);
            if (checked3 == 0) tv_1_3.setBackground(null);


            // A which outside 0 to 2 matches no case, so only the clearing above takes effect.
            switch (which) {
                case 0:

                    if (checked1 == 0)
                        tv_1_1.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;
                case 1:

                    if (checked2 == 0)
                        tv_1_2.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;
                case 2:
                    if (checked3 == 0)
                        tv_1_3.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;

            }

        }

    }


    /**
     * Applies the same scheme to the second row, but which runs from 3 to 5 and a click sets only
     * checked4 to checked6. userOpinion is not touched, so this row's choice is not part of the
     * submitted request.
     */
    private void setFocusStatus2(int which, boolean click) {

        if (click) {

            tv_2_1.setBackground(null);
            tv_2_2.setBackground(null);
            tv_2_3.setBackground(null);

            // Resetting all three flags before the switch keeps at most one second-row choice
            // marked.
            checked4 = 0;
            checked5 = 0;
            checked6 = 0;


            switch (which) {
                case 3:
                    tv_2_1.setBackgroundColor(getResources().getColor(R.color.red));
                    checked4 = 1;
                    break;
                case 4:
                    tv_2_2.setBackgroundColor(getResources().getColor(R.color.red));
                    checked5 = 1;
                    break;
                case 5:
                    tv_2_3.setBackgroundColor(getResources().getColor(R.color.red));
                    checked6 = 1;
                    break;

            }

        } else {


            // Only unchecked choices lose their background, so a red selection in this row stays
            // visible while focus moves.
            if (checked4 == 0) tv_2_1.setBackground(null);
            if (checked5 == 0) tv_2_2.setBackground(null);
            if (checked6 == 0) tv_2_3.setBackground(null);


            switch (which) {
                case 3:

                    if (checked4 == 0)
                        tv_2_1.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;
                case 4:

                    if (checked5 == 0)
                        tv_2_2.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;
                case 5:
                    if (checked6 == 0)
                        tv_2_3.setBackgroundColor(getResources().getColor(R.color.customer_blue));
                    break;

            }

        }

    }
}
