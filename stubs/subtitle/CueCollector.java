// Stand-in for the player's cue collector: keeps the entries and emits to its output.
package subtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CueCollector {
    public final List<CueEntry> entries = new ArrayList<>();
    public final long outputStartTimeUs;
    private final Consumer<CueEntry> output;

    public CueCollector(long outputStartTimeUs, Consumer<CueEntry> output) {
        this.outputStartTimeUs = outputStartTimeUs;
        this.output = output;
    }

    public void emit(CueEntry entry) {
        this.output.accept(entry);
    }
}
