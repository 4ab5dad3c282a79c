// Stand-in for the camera library's resolution rule.
package resolution;

public class ResolutionRule {
}
