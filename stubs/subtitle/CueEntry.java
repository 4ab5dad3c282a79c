// Stand-in for the player's cue entry: a start time and the timed cues.
package subtitle;

import cuetiming.CueTiming;

public final class CueEntry {
    public final long startTimeUs;
    public final CueTiming timed;

    public CueEntry(long startTimeUs, CueTiming timed) {
        this.startTimeUs = startTimeUs;
        this.timed = timed;
    }
}
