/*
 * Copies the male radio button's checked state into the bound model's isMale observable whenever
 * the binding framework reports a change on that button. GenderSelectBinding creates this listener
 * and attaches it during a full rebind. A null model or null isMale field drops the value.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.ui.hint.GenderModifyViewModel;

// Writes the checked state of the male radio button back into the model
class MaleCheckListener implements InverseBindingListener {
    final GenderSelectBinding binding;

    MaleCheckListener(GenderSelectBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of model.isMale.get()
        //         is model.isMale.set((boolean) callbackArg_0)
        boolean callbackArg_0 = false;
        // The view is read before the null checks, so a missing model only discards the value.
        callbackArg_0 = binding.rbGenderMale.isChecked();
        GenderModifyViewModel model = binding.model;
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            androidx.databinding.ObservableBoolean modelIsMale = null;
            boolean modelIsMaleJavaLangObjectNull = false;

            modelIsMale = model.isMale;
            // model.isMale != null
            modelIsMaleJavaLangObjectNull = (modelIsMale) != (null);
            if (modelIsMaleJavaLangObjectNull) {
                // ObservableBoolean.set notifies only on an actual change. When it does,
                // GenderSelectBinding's slot 0 sets bit 0x1, and the next rebind re-applies the
                // male button's checked state.
                modelIsMale.set(callbackArg_0);
            }
        }
    }
}
