/*
 * Shows one page of emojis as a grid and reports taps to the host activity. The list arrives as a
 * serializable argument under KEY_EMOJICONS, the grid adapter wraps it, and EmojiItemClickListener
 * reads this fragment's adapter and listener fields to route each tap.
 */
package emojicon.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.melrovo.peace.R;
import project.app.core.emojicon.adapter.EmojiGridAdapter;
import project.app.core.emojicon.data.EmojiSelectListener;
import emojicon.model.Emojicon2;

import java.util.List;

public class EmojiFragment extends Fragment {

    public static String KEY_EMOJICONS = "emojicons";

    private List<Emojicon2> emojis;
    private View rootView;

    EmojiSelectListener listener;

    EmojiGridAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmojiSelectListener) {
            // A host that does not implement EmojiSelectListener leaves listener null, and taps
            // are then ignored.
            listener = (EmojiSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The fragment must be given arguments holding a serializable List of Emojicon2 under
        // KEY_EMOJICONS; with no arguments getArguments returns null and this line throws.
        emojis = (List<Emojicon2>) args.getSerializable(KEY_EMOJICONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; later calls return the same view, which keeps its adapter and
        // click listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.im_tool_emoji_grid, container, false);
            initGrid(rootView);
        } else {
            // 复用已创建的视图，先从原父视图中移除
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
            }
        }

        return rootView;
    }

    private void initGrid(View rootView) {
        GridView gridView = rootView.findViewById(R.id.im_emoji_grid);

        adapter = new EmojiGridAdapter(gridView.getContext(), this.emojis);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EmojiItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
