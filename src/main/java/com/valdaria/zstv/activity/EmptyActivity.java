/*
 * An activity that runs only BaseActivity's creation and sets no layout of its own.
 */
package com.valdaria.zstv.activity;

import android.os.Bundle;

import com.valdaria.zstv.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
