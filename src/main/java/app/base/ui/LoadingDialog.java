/*
 * Loading dialog whose only content is an optional hint read from the "mString" argument. setHint
 * uses hintView, which only restoreState assigns from contentView, so restoreState must have run
 * before bindViews or any outside setHint call. The remaining hooks are empty, and getPageName
 * returns null.
 */
package app.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrovo.peace.R;

public class LoadingDialog extends BaseDialogFragment {

    private TextView hintView;


    @Override
    protected void bindViews(Bundle savedInstanceState) {
        Bundle data = getArguments();
        String hint = data.getString("mString");
        this.setHint(hint);
    }

    public void setHint(String hint){
        // A null or empty hint hides the text view; any other text is shown.
        if (TextUtils.isEmpty(hint)) {
            this.hintView.setVisibility(View.GONE);
        }else{
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(hint);
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.FrameWorkDialog;
    }

    @Override
    public void attachWindow(Window window) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_work_loading_dialog;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        hintView = contentView.findViewById(R.id.dialog_loading_hint);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void saveInstanceState(Bundle outState) {

    }

    @Override
    public void restoreInstanceState(Bundle bundle) {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
