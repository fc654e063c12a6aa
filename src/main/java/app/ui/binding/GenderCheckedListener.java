/*
 * Holds a GenderChoiceBinding. On each onChange callback from data binding it reads that binding's
 * model at call time, so a model swapped in after construction is the one updated.
 */
package app.ui.binding;

import androidx.databinding.ObservableBoolean;
import app.viewmodel.HeadNameEditViewModel;

// Writes the female radio button's checked state back to the model.
class GenderCheckedListener implements androidx.databinding.InverseBindingListener {
    final GenderChoiceBinding binding;

    GenderCheckedListener(GenderChoiceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        final boolean checked = binding.genderFemale.isChecked();
        ObservableBoolean _isFemale;
        final HeadNameEditViewModel model =
                binding.model;
        final boolean modelNotNull =
                model != null;
        // With no model, or a model without an isFemale flag, the checked state is dropped rather
        // than stored.
        if (modelNotNull) {
            _isFemale = model.isFemale;
        } else {
            _isFemale = null;
        }
        final boolean xNotNull =
                _isFemale != null;
        if (xNotNull) {
            _isFemale.set(checked);
        }
    }
}
