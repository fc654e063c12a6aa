/*
 * Copies the text in the owner's imMessageEdit field into the draftText field of its
 * EmojiInputViewModel, as the view-to-model half of a two-way text binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.EmojiInputViewModel;

class ModelContentInputListener implements InverseBindingListener {
  final MessageInputBinding owner;

  ModelContentInputListener(MessageInputBinding binding) {
    owner = binding;
  }

  @Override
  public void onChange() {
    String modelContentTextString = TextViewBindingAdapter.getTextString(owner.imMessageEdit);
    EmojiInputViewModel modelModel = owner.mModel;
    ObservableField<String> modelModelContent = null;
    boolean modelModelsFalse = false;
    boolean modelModelNull = modelModel != null;
    // Skipped when mModel or its draftText field is null, and the typed text is then not stored.
    if (modelModelNull) {
      modelModelContent = modelModel.draftText;
      modelModelsFalse = modelModelContent != null;
      if (modelModelsFalse) {
        // Setting the field notifies its observers, so the owner's normal binding pass can follow.
        modelModelContent.set(modelContentTextString);
      }
    }
  }
}
