// Stand-in for the camera library's resolution selection.
package resolution;

import cameraplugin.SizeResolutionFilter;

public final class ResolutionSelection {
    public final AspectRatioRule aspectRatioRule;
    public final ResolutionRule resolutionRule;
    public final SizeResolutionFilter filter;

    public ResolutionSelection(AspectRatioRule aspectRatioRule, ResolutionRule resolutionRule, SizeResolutionFilter filter) {
        this.aspectRatioRule = aspectRatioRule;
        this.resolutionRule = resolutionRule;
        this.filter = filter;
    }
}
