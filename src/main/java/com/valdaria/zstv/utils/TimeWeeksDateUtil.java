package com.valdaria.zstv.utils;

import android.widget.TextView;

import com.valdaria.zstv.base.BaseActivity;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述: 时间 星期 日期 相关
 */
public class TimeWeeksDateUtil {


    /**
     * One Timer shared by all callers, created on first use.
     */
    public static Timer timer;
    public static void scheduleTimer(final BaseActivity mActivity, final TextView tv_time, final TextView tv_date, final TextView tv_weeks){
        if(timer==null){
            timer = new Timer();
        }
        // A screen that schedules again replaces its earlier task, which its clock view holds.
        if (tv_time.getTag() instanceof TimerTask) {
            ((TimerTask) tv_time.getTag()).cancel();
        }
        // Fires at once, then every 1000 ms on the timer thread, until the screen is destroyed.
        // The text is set via runOnUiThread because views must be changed on the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed()) {
                    cancel();
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTime(tv_time,tv_date,tv_weeks);
                    }
                });

            }
        };
        tv_time.setTag(task);
        timer.schedule(task,0,1000);
    }

    public static void getTime(TextView tv_time, TextView tv_date, TextView tv_weeks){

        Calendar ca = Calendar.getInstance();//获得一个日历的实例
        // Always shows GMT+8 time, whatever the device's time zone.
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(ca.get(Calendar.YEAR));// 年(4位)

        String month = String.valueOf(ca.get(Calendar.MONTH)+1);//获取月份
        String day =String.valueOf(ca.get(Calendar.DAY_OF_MONTH));//获取日
        String week =String.valueOf(ca.get(Calendar.DAY_OF_WEEK));//获取星期  1表示周日、2表示周一、7表示周六
        String hour =String.valueOf(ca.get(Calendar.HOUR_OF_DAY));// 小时24小时制
        String minute =String.valueOf(ca.get(Calendar.MINUTE));//分
        String second =String.valueOf(ca.get(Calendar.SECOND));//秒


        // DAY_OF_WEEK 1–7 maps to a Chinese day suffix, with Sunday as "天".
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        // Minute, second, month and day are padded to two digits, e.g. 9:5:7 on 3/9 shows as
        // "9:05:07" and "03/09". The hour is not padded.
        String min = minute.length() == 1 ? "0".concat(minute):minute;
        String sec = second.length() == 1 ? "0".concat(second):second;
        String mon = month.length() == 1 ? "0".concat(month):month;
        String days = day.length() == 1 ? "0".concat(day):day;
        tv_time.setText(hour+":"+min+":"+sec);
        tv_date.setText(year+"/"+mon+"/"+days);
        tv_weeks.setText("星期"+week);

    }
}
