// Stand-in for the player's cue output, handed in by the player.
package cueoutput;

import subtitle.TimedCues;

public interface CueSink {
    void onCues(TimedCues cues);
}
