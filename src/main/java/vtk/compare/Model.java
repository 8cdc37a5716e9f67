/*
 * Shared static settings for the compare views: camera and focal point, zoom and scale, default
 * opacities, and the measure assigned to each color slot.
 */
package vtk.compare;

public class Model {
	public static double cameraX = -4.0;
    public static double cameraY = 2.0;
    public static double cameraZ = 2.0;
    public static double focalX = 0.5;
    public static double focalY = 0.5;
    public static double focalZ = 0.0;

    public static double zoomStep = 0.2;
    public static double scaleXY = 1.0, scaleZ = 10.0;
    public static double windowSize = 0.15;

	public static double hisDefaultOpacity = 1.0;

	public static double dotDefaultOpacity = 1.0;

	/**
	 * Eleven slots indexed like GraphPanel.colorList; -1 marks a free slot, otherwise the slot
	 * holds a util measure constant.
	 */
	public static int colorMeasure[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
}
