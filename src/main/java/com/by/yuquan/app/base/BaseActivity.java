package com.by.yuquan.app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * The app's activities: the title bar (titleBar_title, titleBar_back), the ButterKnife unbinder,
 * and the owner whose service callbacks are dropped once it is gone.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {
    public Unbinder unbinder;

    public void setTitleName(String name) {
        TextView title = findViewById(R.id.titleBar_title);
        if (title != null) {
            title.setText(name);
        }
        View back = findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
