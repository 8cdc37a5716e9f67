package graph.lib;

import graph.compare.GraphPanel;

import java.awt.Color;

/**
 * The plot behind the Common tab's table: one row per colour slot.
 */
public class WhatIfPlot {

    /**
     * The colour slots 0..10 that Model.colorMeasure and util.getRGB index.
     */
    public Color[] getColors() {
        return GraphPanel.colorList;
    }
}
