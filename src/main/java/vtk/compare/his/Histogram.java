package vtk.compare.his;

import dataReader.ReadData;

import graph.compare.GraphPanel;

import vtk.compare.LegendMSE;
import vtk.compare.Model;
import vtk.compare.util;
import vtk.vtkActor;
import vtk.vtkCubeSource;
import vtk.vtkPolyDataMapper;

// histograms to illustrate the point density of the 2D projection

public class Histogram
{
    // draw histograms
    // index = color index
    static public void draw (int i)
    {
        // A non-negative getColorUsed(util.HISTOGRAM) means the histogram already holds a colour
        // slot, as the check in remove() treats it, so nothing is redrawn.
        if (util.getColorUsed(util.HISTOGRAM) >= 0) {
            return;
        }
        // If this slot already belongs to another measure, that measure's actors are removed
        // before the histogram takes the slot over.
        if (Model.colorMeasure[i] >= 0) {
            util.removeActors(i);
        }
        // This must be set before add(), which returns early while getColorUsed(util.HISTOGRAM) is
        // negative.
        Model.colorMeasure[i] = util.HISTOGRAM;
        add();
    }

    static public void drawGround (int i)
    {
        if (util.getColorUsed(util.HISTOGRAMGROUND) >= 0) {
            return;
        }
        if (Model.colorMeasure[i] >= 0) {
            util.removeActors(i);
        }
        Model.colorMeasure[i] = util.HISTOGRAMGROUND;
        addGround();
    }

    // remove histogram
    static public void remove()
    {
        // One window more than fits in the unit range, e.g. windowSize 0.1 gives 11 per axis. It
        // must match the size add() used so every stored actor is reached.
        int numWindowX = (int)(1/Model.windowSize)+1;
        int numWindowY = (int)(1/Model.windowSize)+1;

        if (util.getColorUsed(util.HISTOGRAM) >= 0) { // if histogram created
            for (int c = 0; c < ReadData.ds.nClasses; c++) {
                for (int i = 0; i < numWindowX; i++) {
                    for (int j = 0; j < numWindowY; j++) {
                        HisModel.ren.RemoveActor(HisModel.hisActors[c][i][j]);
                    }
                }
            }
        }
        // The legend is removed even when no histogram was created.
        LegendMSE.removeHisLegend();
    }

    static public void removeGround()
    {
        int numWindowX = (int)(1/Model.windowSize)+1;
        int numWindowY = (int)(1/Model.windowSize)+1;

        if (util.getColorUsed(util.HISTOGRAMGROUND) >= 0) { // if ground created
            for (int i = 0; i < numWindowX; i++) {
                for (int j = 0; j < numWindowY; j++) {
                    HisModel.ren.RemoveActor(HisModel.hisGroundActors[i][j]);
                }
            }
        } else {
            return;
        }
    }

    // add histogram based on the point density of the projection
    static public void add()
    {
        if (util.getColorUsed(util.HISTOGRAM) < 0) {
            return;
        }
        int numWindowX = (int)(1/Model.windowSize)+1;
        int numWindowY = (int)(1/Model.windowSize)+1;

        // A fresh array drops the references to earlier bars, so remove() must run first or the
        // old actors stay on the renderer.
        HisModel.hisActors = new vtkActor[ReadData.ds.nClasses][numWindowX][numWindowY];

        // get point count for each class, x window, and y window
        HisData data = new HisData();
        int count[][][] = data.getCount();

        for (int c = 0; c < ReadData.ds.nClasses; c++) {
            for (int i = 0; i < numWindowX; i++) {
                for (int j = 0; j < numWindowY; j++) {
                    // preCount sums the counts of the earlier classes in this window, so each
                    // class's bar stacks on top of theirs.
                    int preCount = 0;
                    for (int cc = 0; cc < c; cc++) {
                        preCount += count[cc][i][j];
                    }
                    if (count[c][i][j] > 0) { // if there is point in the window of the class
                        double sizeXY = Model.windowSize/HisModel.scaleXY;
                        // Height grows with the count. With windowSize 0.1, scaleXY 1 and count 3
                        // the bar is 0.3 tall; with preCount 2 its centre sits at z = 0.2 + 0.15 =
                        // 0.35.
                        double sizeZ = count[c][i][j]*Model.windowSize/HisModel.scaleXY;

                        vtkCubeSource s = new vtkCubeSource();
                        s.SetXLength(sizeXY);
                        s.SetYLength(sizeXY);
                        s.SetZLength(sizeZ);
                        s.SetCenter((i+0.5)*sizeXY, (j+0.5)*sizeXY, preCount*Model.windowSize/HisModel.scaleXY+sizeZ/2);
                        vtkPolyDataMapper cubeMapper = new vtkPolyDataMapper();
                        cubeMapper.SetInputConnection(s.GetOutputPort());
                        HisModel.hisActors[c][i][j] = new vtkActor();
                        HisModel.hisActors[c][i][j].SetMapper(cubeMapper);
                        double co[] = util.getRGB(util.HISTOGRAM, util.getColorUsed(util.HISTOGRAM), c);
                        HisModel.hisActors[c][i][j].GetProperty().SetColor(co[0], co[1], co[2]);
                        // Slider value over 100, e.g. 40 gives opacity 0.4.
                        double opacity = GraphPanel.hisOpacitySlider.getValue() / 100.0;
                        HisModel.hisActors[c][i][j].GetProperty().SetOpacity(opacity);
                        HisModel.ren.AddActor(HisModel.hisActors[c][i][j]);
                    }
                }
            }
        }
        LegendMSE.createHisLegend();
    }

    static public void addGround()
    {
        if (util.getColorUsed(util.HISTOGRAMGROUND) < 0) {
            return;
        }
        int numWindowX = (int)(1/Model.windowSize)+1;
        int numWindowY = (int)(1/Model.windowSize)+1;

        HisModel.hisGroundActors = new vtkActor[numWindowX][numWindowY];

        // get point count for each x window and y window
        HisData data = new HisData();
        int count[][][] = data.getCount();

        for (int i = 0; i < numWindowX; i++) {
            for (int j = 0; j < numWindowY; j++) {
                int preCount = 0;
                for (int cc = 0; cc < ReadData.ds.nClasses; cc++) {
                    preCount += count[cc][i][j];
                }
                // Ground tiles mark only windows with no points in any class.
                if (preCount <= 0) { // if there is no point in the window
                    vtkCubeSource s = new vtkCubeSource();
                    // The 0.98 factor shrinks each tile by 2% so neighbouring tiles show a gap;
                    // zero height keeps the tiles flat at z = 0.
                    s.SetXLength(Model.windowSize*0.98/HisModel.scaleXY);
                    s.SetYLength(Model.windowSize*0.98/HisModel.scaleXY);
                    s.SetZLength(0);
                    s.SetCenter((i+0.5)*Model.windowSize/HisModel.scaleXY, (j+0.5)*Model.windowSize/HisModel.scaleXY, 0);

                    vtkPolyDataMapper cubeMapper = new vtkPolyDataMapper();
                    cubeMapper.SetInputConnection(s.GetOutputPort());
                    HisModel.hisGroundActors[i][j] = new vtkActor();
                    HisModel.hisGroundActors[i][j].SetMapper(cubeMapper);
                    double c[] = util.getPureRGB(util.HISTOGRAMGROUND, util.getColorUsed(util.HISTOGRAMGROUND));
                    HisModel.hisGroundActors[i][j].GetProperty().SetColor(c[0], c[1], c[2]);
                    HisModel.ren.AddActor(HisModel.hisGroundActors[i][j]);
                }
            }
        }
    }
}
