// Stand-in for the player's cues with their start time and duration.
package subtitle;

import java.util.List;

public final class TimedCues {
    public final long startTimeUs;
    public final List<Object> cues;
    public final long durationUs;

    public TimedCues(long startTimeUs, List<Object> cues, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.cues = cues;
        this.durationUs = durationUs;
    }
}
