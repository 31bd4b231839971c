// Stand-in for AMap search's RideRouteResult.
package com.amap.api.services.route;

import java.util.List;

/**
 * Lacks AMap's getStartPos and getTargetPos.
 */
public class RideRouteResult {
    private final List<RidePath> paths;

    RideRouteResult(List<RidePath> paths) {
        this.paths = paths;
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}
