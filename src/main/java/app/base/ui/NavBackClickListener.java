/*
 * Click listener that sends a toolbar navigation click to the owning BaseFragment2's activity as a
 * back press.
 */
package app.base.ui;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {

    final BaseFragment2 owner;

    NavBackClickListener(final BaseFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.getActivity().onBackPressed();
    }
}
