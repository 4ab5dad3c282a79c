// Stand-in for the player's cues with a duration.
package cuetiming;

import java.util.List;

public final class CueTiming {
    public final List<Object> cues;
    public final long durationUs;

    private CueTiming(List<Object> cues, long durationUs) {
        this.cues = cues;
        this.durationUs = durationUs;
    }

    public static CueTiming withDuration(List<Object> cues, long durationUs) {
        return new CueTiming(cues, durationUs);
    }
}
