package com.selvorio.adapter;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.selvorio.model.BusRouteModel;
import com.selvorio.model.BusType;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels and summary of a bus plan for BusPathAdapter.
 */
public class BusPathHelper {

    /**
     * One label per ride: the step's railway, or else its first bus or subway line.
     */
    public static List<BusRouteModel> getRouteModels(BusPath path) {
        List<BusRouteModel> models = new ArrayList<>();
        for (BusStep step : path.getSteps()) {
            if (step.getRailway() != null) {
                models.add(new BusRouteModel().setRouteName(step.getRailway().getName()).setBusType(BusType.railway));
            } else if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                RouteBusLineItem line = step.getBusLines().get(0);
                models.add(new BusRouteModel().setRouteName(line.getBusLineName())
                        .setBusType(line.getBusLineType().contains("地铁") ? BusType.subway : BusType.busway));
            }
        }
        return models;
    }

    /**
     * Time, length, walking and fare, e.g. "1小时5分钟 | 12.3公里 | 步行800米 | 5元".
     */
    public static CharSequence getSummary(BusPath path) {
        long minutes = Math.max(1, Math.round(path.getDuration() / 60.0));
        String text = (minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟")
                + " | " + length(path.getDistance()) + " | 步行" + length(path.getWalkDistance());
        if (path.getCost() > 0) {
            text += " | " + Math.round(path.getCost()) + "元";
        }
        return text;
    }

    /**
     * Metres below 1 km, else kilometres with one decimal, e.g. "800米", "12.3公里".
     */
    public static String length(float metres) {
        return metres < 1000 ? Math.round(metres) + "米" : String.format("%.1f公里", metres / 1000);
    }
}
