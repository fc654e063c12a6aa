package d.h.a.dialog;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import d.h.a.dialogcallbacks.DialogCallback;

public interface DialogBase extends Titled {
    public AppCompatActivity getAlertHelper();

    /**
     * @param title
     * @param message
     * @param action
     */
    AlertDialog showAlert(String title, String message, String action, DialogCallback cb);

    /**
     * Two-button variant with separate positive and negative labels, sharing one callback.
     */
    AlertDialog showAlert(String title, String message, String positive, String negative,
                DialogCallback cb);

    AlertDialog showChoices(String title, String[] alerts,
                  boolean horizontal,
                  DialogCallback cb);


    /**
     * Shows the loading dialog with text; cancelable says whether the user may dismiss it.
     */
    void setLoading(boolean cancelable, String text);

    void dismiss();

    View getContentView();

    View findViewById2(@IdRes int id);

}
