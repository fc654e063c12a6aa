package emojicon.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Checks the indicator dot of the emoji page that becomes current.
 */
class FacePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final EmojiFacePagerFragment owner;

    FacePageChangeListener(EmojiFacePagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < owner.pageIndicators.length; i++) {
            owner.pageIndicators[i].setChecked(i == position);
        }
    }
}
