/*
 * Colors the dot actors of a VTK scene and keeps their selection state, working on static fields
 * shared with PointPicker and Model.dotActors. Each coloring action exists for one dot, for a
 * column (the dot indices DotData.getLocals returns) and for a class (every point whose
 * classValues entry matches). The column and class versions loop and delegate to the single-dot
 * version. Mouse-out restores either the selected or the original color, chosen by
 * PointPicker.isSelected, so the selection flags must be updated before recoloring. The lookups
 * map a picked actor back to its dot index by reference identity, then to its column or class.
 */
package graph.dot;

import dataReader.ReadData;

import graph.util.TableView;

import java.awt.Color;

import vtk.dot.DotData;
import vtk.dot.Model;
import vtk.dot.util;
import vtk.vtkActor;

/**
 * This class helps PointPicker with several tasks, such as updating the color of an actor and
 * detecting which class/dot/column a selected actor belongs to.
 */
public class PointPickerUtil {
    /**
     * Clears every selection flag and sets the last mouse-over markers to -2, a value distinct
     * from the -1 that the lookups below return for an unknown actor.
     */
    public static void reset()
    {
        PointPicker.isSelected = new boolean[ReadData.ds.nPts];
        PointPicker.isSelectedCol = new boolean[ReadData.ds.nPts];
        PointPicker.isSelectedCls = new boolean[ReadData.ds.nClasses];
        PointPicker.lastMouseOverId = -2;
        PointPicker.lastMouseOverCol = -2;
        PointPicker.lastMouseOverCls = -2;
        PointPicker.lastMouseOverActor = new vtkActor();
        // Runs after the flags are cleared, so every dot reads isSelected as false and gets its
        // original class color back.
        resetAllDotColor();
        TableView.updateTableSelected(PointPicker.isSelected);
        Model.renWin.Render();
    }
    public static void setActorSelectedColor(int id)
    {
        double[] usingColor = new double[3];
        // Uses row id of the table as dot id and reads its color from the last column. For
        // example, Color(255,128,0) becomes RGB (1.0, 0.502, 0.0) in VTK's 0–1 range.
        Color c = (Color)TableView.table.getValueAt(id, TableView.table.getColumnCount()-1);
        usingColor[0] = c.getRed()/255.0;
        usingColor[1] = c.getGreen()/255.0;
        usingColor[2] = c.getBlue()/255.0;
        Model.dotActors[id].GetProperty().SetColor(usingColor);
    }

    public static void setColSelectedColor(int col)
    {
        for (int i=0; i<DotData.getLocals(col).size(); i++)
        {
            int com = (Integer)DotData.getLocals(col).get(i);
            setActorSelectedColor(com);
        }
    }

    public static void setClsSelectedColor(int cls)
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls)
                setActorSelectedColor(i);
    }

    public static void setActorOriginalColor(int id)
    {
        double[] originalColor = new double[3];
        originalColor = util.getRGB(ReadData.ds.classValues[id]);
        Model.dotActors[id].GetProperty().SetColor(originalColor);
    }

    public static void setColOriginalColor(int col)
    {
        for (int i=0; i<DotData.getLocals(col).size(); i++)
        {
            int com = (Integer)DotData.getLocals(col).get(i);
            setActorOriginalColor(com);
        }
    }

    public static void setClsOriginalColor(int cls)
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls)
                setActorOriginalColor(i);
    }

    public static void setActorMouseOverColor(int id)
    {
        Model.dotActors[id].GetProperty().SetColor(PointPicker.mouseOverColor);
    }

    public static void setColMouseOverColor(int col)
    {
        for (int i=0; i<DotData.getLocals(col).size(); i++)
        {
            int com = (Integer)DotData.getLocals(col).get(i);
            setActorMouseOverColor(com);
        }
    }

    public static void setClsMouseOverColor(int cls)
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls)
                setActorMouseOverColor(i);
    }

    public static void setActorMouseOutColor(int id)
    {
        // Restores the color a dot has when the pointer is not over it: the table color if
        // selected, otherwise its class color.
        if (PointPicker.isSelected[id] == true)
            setActorSelectedColor(id);
        else
            setActorOriginalColor(id);
    }

    public static void setColMouseOutColor(int col)
    {
        for (int i=0; i<DotData.getLocals(col).size(); i++)
        {
            int com = (Integer)DotData.getLocals(col).get(i);
            setActorMouseOutColor(com);
        }
    }

    public static void setClsMouseOutColor(int cls)
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls)
                setActorMouseOutColor(i);
    }

    public static void resetAllDotColor()
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            setActorMouseOutColor(i);
    }

    public static void updateActorIsSelected(int col)
    {
        for (int i=0; i<DotData.getLocals(col).size(); i++)
        {
            int com = (Integer)DotData.getLocals(col).get(i);
            // Copies the column's flag onto each of its dots, so isSelectedCol[col] must already
            // hold the new value.
            PointPicker.isSelected[com] = PointPicker.isSelectedCol[col];
        }
    }

    public static void updateActorIsSelectedOfCls(int cls)
    {
        for (int i=0; i<ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls)
                PointPicker.isSelected[i] = PointPicker.isSelectedCls[cls];
    }

    public static int getDotId(vtkActor actor)
    //check an actor is in which field of dotActor[]
    {
        int id = -1;
        // Compares by reference and does not stop at a match, so the last matching index is
        // returned. An actor that is not a dot leaves -1.
        for(int i=0; i<ReadData.ds.nPts; i++)
            if (actor == Model.dotActors[i])
                id = i;
        return id;
    }

    public static int getDotColumn(vtkActor actor)
    //return the column of a dot
    {
        int id = getDotId(actor);
        // Scans column indices 0 to nPts-1 and returns the first column whose dot list contains
        // the index. It falls through to -1 if no list does.
        for(int col=0; col<ReadData.ds.nPts; col++)
        {
            for (int j=0; j<DotData.getLocals(col).size(); j++)
            {
                int com = (Integer)DotData.getLocals(col).get(j);
                if (id == com)
                    return col;
            }
        }
        return -1;
    }

    public static int getDotClass(vtkActor actor)
    //return the class of a dot
    {
        int id = getDotId(actor);
        // Guards the array access below, so an actor that is not a dot yields -1 instead of an
        // index error.
        if (id < 0)
            return -1;
        else
            return ReadData.ds.classValues[id];
    }
}
