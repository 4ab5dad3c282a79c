// Stand-in for the pipeline's stage result.
package pipeline;

public class StageResult {
}
