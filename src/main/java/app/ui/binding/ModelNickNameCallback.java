/*
 * Inverse half of LoginPageBinding's nick name binding: on each change reported through the text
 * watcher, it copies the EditText's text into the owner's model.nickName.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.ProfileEditPresenter;

class ModelNickNameCallback implements InverseBindingListener {
    final LoginPageBinding owner;

    ModelNickNameCallback(LoginPageBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        // model.nickName.set(text of the nick name field)
        String callbackArg0 = TextViewBindingAdapter.getTextString(owner.mNickName);
        // model
        ProfileEditPresenter model = owner.model;
        // model != null
        boolean modelJavaLangObjectNull = (model) != (null);
        // With no model or a null nickName observable the typed text is dropped. Otherwise set
        // notifies LoginPageBinding when the value changes, and it rebinds the field.
        if (modelJavaLangObjectNull) {
            // model.nickName
            ObservableField<java.lang.String> modelNickName = model.nickName;

            boolean modelNickNameJavaLangObjectNull = (modelNickName) != (null);
            if (modelNickNameJavaLangObjectNull) {
                modelNickName.set(callbackArg0);
            }
        }
    }
}
