/*
 * When onChange runs, copies the current text of the binding's inputVerifyCode into the verifyCode
 * field of that binding's model. The model is read on every call, so a newly set model receives
 * any later text.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.VerifyCodeViewModel;

class VerifyCodeInverseListener implements InverseBindingListener {
  final VerifyCodeBinding binding;

  VerifyCodeInverseListener(VerifyCodeBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    String inputVerifyCodeGetTextString = null;
    // writes the text typed into inputVerifyCode back to verifyCode.verifyCode
    inputVerifyCodeGetTextString = TextViewBindingAdapter.getTextString(binding.inputVerifyCode);
    VerifyCodeViewModel verifyCode = binding.verifyCode;
    boolean verifyCodeJavaLangObjectNull = false;
    ObservableField<String> verifyCodeVerifyCode = null;
    boolean verifyCodeVerifyCodeJavaLangObjectNull = false;

    // With no model, or no verifyCode field, the text is dropped without error.
    verifyCodeJavaLangObjectNull = (verifyCode) != (null);
    if (verifyCodeJavaLangObjectNull) {

      verifyCodeVerifyCode = verifyCode.verifyCode;

      verifyCodeVerifyCodeJavaLangObjectNull = (verifyCodeVerifyCode) != (null);
      if (verifyCodeVerifyCodeJavaLangObjectNull) {

        // ObservableField.set notifies its callbacks when the new value differs from the stored
        // one.
        verifyCodeVerifyCode.set(inputVerifyCodeGetTextString);
      }
    }
  }
}
