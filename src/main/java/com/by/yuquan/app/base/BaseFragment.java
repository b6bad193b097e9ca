package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * The app's fragments: mView, the title bar in it, the ButterKnife unbinder, and the owner whose
 * service callbacks are dropped once it is gone.
 */
public class BaseFragment extends Fragment implements Lifeful {
    public View mView;
    public Unbinder unbinder;

    public void setTitleName(String name) {
        if (mView == null) {
            return;
        }
        TextView title = mView.findViewById(R.id.titleBar_title);
        if (title != null) {
            title.setText(name);
        }
        View back = mView.findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(v -> getActivity().finish());
        }
    }

    @Override
    public boolean isAlive() {
        return isAdded() && getActivity() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
