/*
 * Hosts the paged emoji panel: a ViewPager of emoji pages with a row of dot indicators, one per
 * page. The adapter is built in onAttach, before any view exists, because initViews sizes the
 * indicator row from its page count. Page changes go to a FacePageChangeListener built with this
 * fragment, and the inflated view is cached for reuse.
 */
package emojicon.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import emojicon.model.Emojicon2;
import project.app.core.emojicon.adapter.EmojiPagerAdapter;
import project.app.core.emojicon.data.EmojiRepository;
import app.base.ui.BaseActivity;

import java.util.List;

public class EmojiFacePagerFragment extends Fragment{

    private BaseActivity host;
    private View rootView;
    private EmojiPagerAdapter pagerAdapter;
    RadioButton[] pageIndicators;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context fails this cast.
        host = (BaseActivity) context;
        loadEmojiPages();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.im_tool_face_emoji_page, container, false);
            initViews();
        }else{
            // A cached view may still sit in its former container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
            }
        }

        return rootView;
    }

    protected void initViews(){
        ViewPager mPagerFace = rootView.findViewById(R.id.im_tool_face_page);
        LinearLayout pagePointLayout = rootView.findViewById(R.id.im_tool_face_point);
        mPagerFace.setAdapter(pagerAdapter);

        // 每一页对应一个指示点，默认选中第一页
        int pages = pagerAdapter.getCount();
        pageIndicators = new RadioButton[pages];
        for (int x = 0; x < pages; x++) {
            RadioButton tip = new RadioButton(host);
            tip.setBackgroundResource(R.drawable.im_view_page_point);
            // These layout params are in pixels, giving 8 by 8 pixel dots with a 10 pixel left
            // gap; the buttons sit in a LinearLayout, not a RadioGroup, so checking one does not
            // uncheck the others.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(8,8);
            params.leftMargin = 10;
            pagePointLayout.addView(tip, params);
            if (x == 0) {
                tip.setChecked(true);
            }
            pageIndicators[x] = tip;
        }

        mPagerFace.addOnPageChangeListener(new FacePageChangeListener(this));
    }

    private void loadEmojiPages(){
        final List<Emojicon2> emojiPages = (List<Emojicon2>) (List) EmojiRepository.getEmojiPages();
        pagerAdapter = new EmojiPagerAdapter(getChildFragmentManager(), host, (List) emojiPages);
    }
}
