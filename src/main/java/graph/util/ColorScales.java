package graph.util;

import java.awt.Color;
import java.util.Arrays;

/**
 * The colour scales of the class colour sliders. Each scale runs through its control colours
 * from value 0 to value 1.
 */
public class ColorScales {
	public static String[] scalesList = {
		"rainbow", "bipolar", "redblue", "circular", "temperature", "gray"
	};

	private static final int[][][] controls = {
		{ {0, 0, 255}, {0, 255, 255}, {0, 255, 0}, {255, 255, 0}, {255, 0, 0} },
		{ {0, 0, 255}, {255, 255, 255}, {255, 0, 0} },
		{ {255, 0, 0}, {0, 0, 255} },
		{ {255, 0, 0}, {255, 255, 0}, {0, 255, 0}, {0, 255, 255}, {0, 0, 255}, {255, 0, 255}, {255, 0, 0} },
		{ {0, 0, 0}, {255, 0, 0}, {255, 255, 0}, {255, 255, 255} },
		{ {0, 0, 0}, {255, 255, 255} }
	};

	/**
	 * The colour at value (0..1) on the named scale, blended toward white by blend (0 gives the
	 * pure colour).
	 */
	public static Color getColor(double value, String scale, float blend) {
		int s = Arrays.asList(scalesList).indexOf(scale);
		int[][] c = controls[s];
		double pos = Math.max(0, Math.min(1, value)) * (c.length - 1);
		int i = Math.min((int) pos, c.length - 2);
		double t = pos - i;
		int[] rgb = new int[3];
		for (int k = 0; k < 3; k++) {
			double v = c[i][k] + (c[i + 1][k] - c[i][k]) * t;
			rgb[k] = (int) Math.round(v + (255 - v) * blend);
		}
		return new Color(rgb[0], rgb[1], rgb[2]);
	}
}
