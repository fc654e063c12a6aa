/*
 * Inverse-binding listener for the input dialog. On each text change it reads contentEdit's
 * current text and stores it in the bound model's inputText. When the model or that field is null,
 * it does nothing.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.hint.NickNameEditViewModel;

class InputTextListener implements InverseBindingListener {

    /**
     * Reads binding.viewModel on every change rather than caching it, so a model set later on the
     * binding is picked up.
     */
    final DialogInputBindingImpl binding;

    InputTextListener(DialogInputBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of data binding, when user input changes, set property of model
        String textString = TextViewBindingAdapter.getTextString(binding.contentEdit);

            NickNameEditViewModel viewModel = binding.viewModel;

        boolean javaLangStringviewModelNotNull = viewModel != null;
        if (javaLangStringviewModelNotNull) {


            ObservableField<String> viewModelInputText = viewModel.inputText;

            boolean viewModelInputTextJavaLangObjectNull = false;
            viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
            if (viewModelInputTextJavaLangObjectNull) {


                viewModelInputText.set(textString);
            }
        }
    }
}
