/*
 * Builds the cells of an emoji grid from a list of Emojicon2: getView reuses a TextView cell when
 * it gets one, otherwise it creates a centered 24sp cell of fixed height, then sets the cell's
 * text from the entry, using EmojiRepository.isDelete to choose the backspace sign.
 */
package project.app.core.emojicon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import emojicon.model.Emojicon2;
import project.app.core.emojicon.data.EmojiRepository;

/**
 * Cells of one emoji page: each emoji drawn as text, the delete key as a backspace sign.
 */
public class EmojiGridAdapter extends BaseAdapter {
    private static final String DELETE_SIGN = "\u232B";
    private static final int CELL_HEIGHT_DP = 44;

    private final Context context;
    private final List<Emojicon2> emojis;

    public EmojiGridAdapter(Context context, List<Emojicon2> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        // Only a TextView is reused; any other recycled view is dropped and a new cell is built.
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Converts dp to pixels: at density 2.0, 44 dp gives 88 px; the cast truncates, so
            // density 1.33 gives 58.52, stored as 58.
            int height = (int) (CELL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        Emojicon2 emojicon = emojis.get(position);
        cell.setText(EmojiRepository.isDelete(emojicon) ? DELETE_SIGN : emojicon.getCodeString());
        return cell;
    }
}
