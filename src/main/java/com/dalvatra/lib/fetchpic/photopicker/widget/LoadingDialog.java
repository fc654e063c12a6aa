package com.dalvatra.lib.fetchpic.photopicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.fragment.app.d_2;

import ui.dialog.DialogWindowHost;
import ui.dialog.InstanceStateListener;
import lib.common.picker.res.R;

/**
 * Dialog with an optional message line. Its save and restore hooks do nothing, so the message text
 * is not kept when the dialog is recreated.
 */
public class LoadingDialog extends Dialog implements InstanceStateListener, DialogWindowHost {

    private View contentView;
    private TextView messageView;
    public LoadingDialog(Context context) {
        super(context, R.style.CustomAnimationDialog);
        // Inflates the id returned by getTheme().
        contentView = View.inflate(context, getTheme(), null);
        setContentView(contentView);
        // messageView is assigned only in applyArguments. setMessage depends on this call
        // happening in the constructor.
        applyArguments(null);
    }

    @StyleRes
    protected int getThemeResId() {
        return R.style.CustomAnimationDialog;
    }

    @Override
    public int getTheme() {
        return R.layout.loading_dialog;
    }

    public void setMessage(String message){
        // A null or empty message hides the line instead of showing blank text.
        if(TextUtils.isEmpty(message)){
            messageView.setVisibility(View.GONE);
        }
        else{
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    @Override
    public d_2 getSupportFragmentManager2() {
        // Always null, so callers of this host interface get no fragment manager from this dialog.
        return null;
    }

    @Override
    public void applyArguments(Bundle arguments) {
        messageView = (TextView)contentView.findViewById(R.id.dialog_loading_hint);
    }

    @Override
    public void applyWindow(Window window) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public Dialog getDialog() {
        // The dialog itself serves as the host's dialog.
        return this;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
