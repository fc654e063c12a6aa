/*
 * A dialog with the CustomAnimationDialog style that shows a loading layout with an optional text
 * hint. The constructor inflates the layout whose id getTheme returns, sets it as the content, and
 * looks up the hint view through restoreState. The remaining interface methods are empty or return
 * this or null.
 */
package com.dalvatra.lib.fetchpic.photopicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import com.melrovo.peace.R;

import d.h.a.dialog.DialogHost;
import d.h.a.dialog.StateHolder;

public class LoadingDialog extends Dialog implements StateHolder, DialogHost {

    private View contentView;
    private TextView messageView;
    public LoadingDialog(Context context) {
        super(context, R.style.CustomAnimationDialog);
        contentView = View.inflate(context, getTheme(), null);
        setContentView(contentView);
        // messageView is assigned only in restoreState. setMessage depends on this call
        // happening in the constructor.
        restoreState(null);
    }

    @StyleRes
    protected int getThemeResId() {
        return R.style.CustomAnimationDialog;
    }

    /**
     * The value is used as a layout id rather than a style. The constructor inflates it, so
     * overriding this changes the dialog's content.
     */
    @Override
    public int getTheme() {
        return R.layout.loading_dialog;
    }

    public void setMessage(String message){
        // TextUtils.isEmpty is true for null as well as for an empty string, so both hide the
        // hint.
        if(TextUtils.isEmpty(message)){
            messageView.setVisibility(View.GONE);
        }
        else{
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        return null;
    }

    @Override
    public void restoreState(Bundle arguments) {
        // Ignores its argument and repeats the same lookup on each call.
        messageView = contentView.findViewById(R.id.dialog_loading_hint);
    }

    @Override
    public void attachWindow(Window window) {

    }

    @Override
    public void saveInstanceState(Bundle outState) {

    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public Dialog getDialog() {
        return this;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
