/*
 * Writes the checked state of the genderMale view back into the model's isMale observable each
 * time the view reports a change, and does nothing when the model or isMale is null.
 */
package app.ui.binding;

import androidx.databinding.ObservableBoolean;

import app.viewmodel.HeadNameEditViewModel;

class MaleCheckListener2 implements androidx.databinding.InverseBindingListener{
        final GenderChoiceBinding binding;
    MaleCheckListener2(GenderChoiceBinding binding) {
                    this.binding = binding;
        }
        @Override
        public void onChange() {
                // Inverse of model.isMale
                //         is model.isMale.get() ? true : false
                //         is model != null
                boolean isChecked = this.binding.genderMale.isChecked();
                // The model is read on every change, so a model set after this listener was built
                // is still used.
                HeadNameEditViewModel model = binding.model;
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                        ObservableBoolean IsMale = model.isMale;

                        boolean isMaleJavaLangObjectNull = false;
                        // model.isMale != null
                        isMaleJavaLangObjectNull = (IsMale) != (null);
                        if (isMaleJavaLangObjectNull) {




                                // The conditional yields isChecked unchanged: true when the view
                                // is checked, false otherwise.
                                IsMale.set(((isChecked) ? (true) : (false)));
                        }
                }
        }
    }
