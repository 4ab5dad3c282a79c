// Stand-in for the pipeline's stage owner.
package pipeline;

public class StageOwner {
}
