/*
 * Holds one untyped target whose kind depends on the constructor used: a caller's object, a
 * ListLayout, a map chosen by mode, or a codec's capabilities for a MIME type. forOrientation
 * builds an OrientedMeasurer for a layout. Apart from getOrCreate and emptyMap, every instance
 * method throws UnsupportedOperationException here. getOrCreate casts target to HashMap and fills
 * it lazily through createValue.
 */
package app.layout;

import app.decoder.CodecQueryException;
import app.format.CompactMap;
import app.recycler.ListLayout;
import app.recycler.OrientedMeasurer;

import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.view.View;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

// Subclasses override the operations they support.
public abstract class LayoutMeasurer {
    /**
     * Assigned once by whichever constructor ran, and its runtime type follows that constructor,
     * so methods that cast it depend on how the instance was built.
     */
    public final Object target;

    public LayoutMeasurer(Object value) {
        this.target = value;
    }

    public LayoutMeasurer(ListLayout layout) {
        new Rect();
        this.target = layout;
    }

    /**
     * Accepts only 0 or 1 and passes that value on to OrientedMeasurer; any other value, such as
     * 2, throws IllegalArgumentException.
     */
    public static LayoutMeasurer forOrientation(ListLayout layout, int orientation) {
        if (orientation == 0) {
            return new OrientedMeasurer(layout, 0);
        }
        if (orientation == 1) {
            return new OrientedMeasurer(layout, 1);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Locks the map itself, so concurrent callers asking for the same new key get one createValue
     * call and one stored value. containsKey decides presence, so a key stored with null counts as
     * present. createValue runs while the lock is held.
     */
    public Object getOrCreate(Object key) {
        Object value;
        synchronized ((HashMap) this.target) {
            if (((HashMap) this.target).containsKey(key)) {
                value = ((HashMap) this.target).get(key);
            } else {
                value = createValue(key);
                ((HashMap) this.target).put(key, value);
            }
        }
        return value;
    }

    /**
     * Must be overridden before getOrCreate can store anything; this version throws for every key,
     * and then nothing is put into the map.
     */
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }

    public Map emptyMap() {
        return Collections.emptyMap();
    }

    public int getEndPadding() {
        throw new UnsupportedOperationException();
    }

    public int getStartPadding() {
        throw new UnsupportedOperationException();
    }

    public int getTotalSpace() {
        throw new UnsupportedOperationException();
    }

    public int getViewEnd(View view) {
        throw new UnsupportedOperationException();
    }

    public int getViewStart(View view) {
        throw new UnsupportedOperationException();
    }

    /**
     * Mode 1 gives a HashMap and 2 a CompactMap; every other value, including 0 and negatives,
     * gives an insertion-ordered LinkedHashMap.
     */
    public LayoutMeasurer(int mode) {
        if (mode == 1) {
            this.target = new HashMap<>();
        } else if (mode != 2) {
            this.target = new LinkedHashMap<>();
        } else {
            this.target = new CompactMap();
        }
    }

    /**
     * Any runtime failure of the lookup is rethrown as CodecQueryException with the MIME type in
     * its message, and that includes a null result rejected by requireNonNull.
     */
    public LayoutMeasurer(MediaCodecInfo mediaCodecInfo, String mimeType) {
        try {
            MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(mimeType);
            Objects.requireNonNull(capabilitiesForType);
            this.target = capabilitiesForType;
        } catch (RuntimeException e) {
            throw new CodecQueryException("Unable to get CodecCapabilities for mime: " + mimeType, e);
        }
    }

    public MessageLite parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        throw new UnsupportedOperationException();
    }

    public void setField(int i, long j, boolean z) {
        throw new UnsupportedOperationException();
    }

    public MessageLite convert(MessageLite message) {
        throw new UnsupportedOperationException();
    }

    public void validate(MessageLite message) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }
}
