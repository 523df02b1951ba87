/*
 * Inflates a fixed error layout and puts the intent's "title" extra into its title bar; the layout
 * must contain the error404_title_bar view.
 */
package com.dorverel.app.lib_base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;

/**
 * 路由不存在时显示的页面，标题取自 extra "title"
 */
public class Error404Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error404);
        TitleBarView titleBarView = findViewById(R.id.error404_title_bar);
        titleBarView.setTitleName(getIntent().getStringExtra("title"));
    }
}
