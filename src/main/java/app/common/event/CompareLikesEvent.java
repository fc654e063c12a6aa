/*
 * Carries a compare-likes result response from ContentProtobuf. The response is supplied at
 * construction and can be swapped later with setValue, and getValue returns the last stored
 * reference.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ContentProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：比较双方喜好的结果返回
 * <p/>
 * ============================================================
 **/
public class CompareLikesEvent implements ValueHolder<ContentProtobuf.CompareLikesResultResp> {

    /**
     * If instances are serialized, this fixed id must match between writer and reader, or
     * deserialization fails.
     */
    private static final long serialVersionUID = 6647556560558404857L;

    private ContentProtobuf.CompareLikesResultResp resultResp;

    /**
     * Stores the argument directly, so a null response is accepted and later returned as null.
     */
    public CompareLikesEvent(ContentProtobuf.CompareLikesResultResp resultResp) {
        this.resultResp = resultResp;
    }

    @Override
    public ContentProtobuf.CompareLikesResultResp getValue() {
        return resultResp;
    }

    @Override
    public void setValue(ContentProtobuf.CompareLikesResultResp event) {
        this.resultResp = event;
    }
}
