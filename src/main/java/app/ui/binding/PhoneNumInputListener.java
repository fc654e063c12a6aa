/*
 * Copies the text in the owner's inputPhoneEdit into the phoneNumber field of its
 * PhoneInputViewModel, as the view-to-model half of a two-way text binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.PhoneInputViewModel;

class PhoneNumInputListener implements InverseBindingListener {
  final PhoneInputBinding owner;

  PhoneNumInputListener(PhoneInputBinding binding) {
    owner = binding;
  }

  @Override
  public void onChange() {
    String phoneNumTextString = TextViewBindingAdapter.getTextString(owner.inputPhoneEdit);
    PhoneInputViewModel phoneNumPhoneInputVm = owner.mPhoneNum;
    ObservableField<String> phoneNumModelPhoneNumber = null;
    boolean phoneNumModelsFalse = false;
    boolean phoneNumPhoneInputVmNull = phoneNumPhoneInputVm != null;
    // When mPhoneNum or its phoneNumber field is null, the typed text is dropped; otherwise
    // setting the field notifies its observers.
    if (phoneNumPhoneInputVmNull) {
      phoneNumModelPhoneNumber = phoneNumPhoneInputVm.phoneNumber;
      phoneNumModelsFalse = phoneNumModelPhoneNumber != null;
      if (phoneNumModelsFalse) {
        phoneNumModelPhoneNumber.set(phoneNumTextString);
      }
    }
  }
}
