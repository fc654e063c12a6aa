/*
 * Copies the female radio button's checked state into the bound model's isFemale observable each
 * time the binding framework reports a change on that button. GenderSelectBinding creates this
 * listener and attaches it to the button during a full rebind. If the model or its isFemale field
 * is null, the value is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.ui.hint.GenderModifyViewModel;

// Writes the checked state of the female radio button back into the model
class FemaleCheckListener implements InverseBindingListener {
    final GenderSelectBinding binding;

    FemaleCheckListener(GenderSelectBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of model.isFemale.get()
        //         is model.isFemale.set((boolean) callbackArg_0)
        boolean callbackArg_0 = false;
        // The view is read before any null check, so a missing model only discards the value
        // instead of failing.
        callbackArg_0 = binding.rbGenderFemale.isChecked();
        GenderModifyViewModel model = binding.model;
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            androidx.databinding.ObservableBoolean modelIsFemale = null;
            boolean modelIsFemaleJavaLangObjectNull = false;

            modelIsFemale = model.isFemale;
            // model.isFemale != null
            modelIsFemaleJavaLangObjectNull = (modelIsFemale) != (null);
            if (modelIsFemaleJavaLangObjectNull) {
                // ObservableBoolean.set notifies only when the value actually changes. When it
                // does, GenderSelectBinding's local field 1 sets dirty bit 0x2, and the next
                // rebind re-applies the checked state to the button.
                modelIsFemale.set(callbackArg_0);
            }
        }
    }
}
