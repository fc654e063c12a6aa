package d.h.a.dialog;

import android.view.View;

import androidx.annotation.w;
import androidx.appcompat.app.n;
import androidx.appcompat.app.o;

import d.h.a.dialogcallbacks.DialogCallback;

public interface DialogBase extends Titled {
    public o getAlertHelper();

    /**
     * @param title
     * @param message
     * @param action
     */
    n showAlert(String title, String message, String action, DialogCallback cb);

    /**
     * Two-button variant with separate positive and negative labels, sharing one callback.
     */
    n showAlert(String title, String message, String positive, String negative,
                DialogCallback cb);

    n showChoices(String title, String[] alerts,
                  boolean horizontal,
                  DialogCallback cb);


    /**
     * loading turns the indicator on or off; text is shown with it.
     */
    void setLoading(boolean loading, String text);

    void dismiss();

    View getContentView();

    View findViewById2(@w int id);

}
