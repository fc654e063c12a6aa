/*
 * Gender choice step that, on confirm, turns the two flags back into a code and moves the fragment
 * stack on to the head and name edit page with that code as an argument.
 */
package app.viewmodel;

import android.os.Bundle;

import app.ui.base.FragmentStack;
import app.ui.fragment.GenderChooseFragment;
import app.ui.fragment.HeadNameEditFragment;

public class HeadNameEditViewModel extends GenderViewModel {

    private FragmentStack container;
    private GenderChooseFragment fragment;

    public HeadNameEditViewModel(FragmentStack containerVM, int gender, GenderChooseFragment fragment) {
        super(gender);
        this.container = containerVM;
        this.fragment = fragment;
    }

    @Override
    protected void onConfirm() {
        // Reverses the base mapping: isMale gives 1, otherwise isFemale gives 2, and neither gives
        // 0. For example, a user who picked female confirms with 2.
        int gender = 0;
        if (isMale.get()) {
            gender = 1;
        } else if (isFemale.get()) {
            gender = 2;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("mInt", gender);
        // The next page reads the gender from the "mInt" key of this bundle.
        container.navigateTo(HeadNameEditFragment.class, "fm_head_name_edit", bundle);
    }


    public void onBackClick() {
        // The fragment may already be detached, in which case getActivity() is null and the back
        // press is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
