/*
 * Navigation listener BaseFragment sets on its toolbar; each click runs onBackPressed on the
 * fragment's activity.
 */
package app.base.ui;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {

    final BaseFragment owner;

    ToolbarBackClickListener(final BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.getActivity().onBackPressed();
    }
}
