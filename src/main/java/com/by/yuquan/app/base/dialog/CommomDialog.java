/*
 * Message dialog built from dialog_commom with a title, the content and fixed confirm and cancel
 * labels. The title and cancel visibility can be set before the dialog is shown: they are kept in
 * fields and applied in onCreate, which runs when it is first shown. Both buttons go through
 * onClick, which dismisses and reports confirm true only for the submit button.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * The app's message dialog: a title, the content, and cancel and confirm buttons. Either button
 * closes the dialog and tells the listener which one was tapped.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    /**
     * An empty title hides the title view.
     */
    private String title = "";
    /**
     * Kept so a call to isShowCancel made before the views exist still takes effect in onCreate.
     */
    private int cancelVisibility = View.VISIBLE;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this for chaining; it has to be called before the dialog is first shown, because the
     * title is read only in onCreate.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void isShowCancel(int visibility) {
        this.cancelVisibility = visibility;
        // Before onCreate this lookup finds nothing; the null check skips the view, and the field
        // carries the value into onCreate.
        View cancel = findViewById(R.id.dialog_cancel);
        if (cancel != null) {
            cancel.setVisibility(visibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A touch outside no longer closes the dialog. The back key still cancels it, and in that
        // case the listener is not called.
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        TextView submit = findViewById(R.id.dialog_submit);
        submit.setText("确定");
        submit.setOnClickListener(this);
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        cancel.setVisibility(cancelVisibility);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the listener can open another dialog or screen;
        // confirm is true only for dialog_submit, so cancel gives false.
        dismiss();
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.dialog_submit);
        }
    }
}
