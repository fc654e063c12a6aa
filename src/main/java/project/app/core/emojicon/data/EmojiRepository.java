package project.app.core.emojicon.data;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import emojicon.model.Emojicon2;

/**
 * The emoji offered by the panel: the Unicode emoticons block (U+1F600 to U+1F64F), split into
 * pages of {@link #PAGE_SIZE} emoji, each page ending with the delete key.
 */
public final class EmojiRepository {
    public static final int PAGE_SIZE = 20;

    private static final String DELETE_NAME = "[delete]";
    private static final int FIRST_CODE_POINT = 0x1F600;
    private static final int LAST_CODE_POINT = 0x1F64F;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static List<List<Emojicon2>> pages;

    private EmojiRepository() {
    }

    /**
     * @return the pages, built once; each is a list of up to PAGE_SIZE emoji plus the delete key
     */
    public static synchronized List<List<Emojicon2>> getEmojiPages() {
        if (pages == null) {
            List<Emojicon2> all = getEmojis();
            List<List<Emojicon2>> result = new ArrayList<>();
            for (int start = 0; start < all.size(); start += PAGE_SIZE) {
                ArrayList<Emojicon2> page = new ArrayList<>(all.subList(start, Math.min(start + PAGE_SIZE, all.size())));
                page.add(createDelete());
                result.add(page);
            }
            pages = Collections.unmodifiableList(result);
        }
        return pages;
    }

    /**
     * @return true for the delete key of a page
     */
    public static boolean isDelete(Emojicon2 emojicon) {
        return emojicon != null && DELETE_NAME.equals(emojicon.getName());
    }

    private static List<Emojicon2> getEmojis() {
        List<Emojicon2> emojis = new ArrayList<>();
        for (int codePoint = FIRST_CODE_POINT; codePoint <= LAST_CODE_POINT; codePoint++) {
            String value = new String(Character.toChars(codePoint));
            Emojicon2 emojicon = new Emojicon2();
            emojicon.setName("U+" + Integer.toHexString(codePoint).toUpperCase());
            emojicon.setValue(value);
            emojicon.setCode(value.getBytes(UTF_8));
            emojis.add(emojicon);
        }
        return emojis;
    }

    private static Emojicon2 createDelete() {
        Emojicon2 delete = new Emojicon2();
        delete.setName(DELETE_NAME);
        return delete;
    }
}
