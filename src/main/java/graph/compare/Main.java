/*
 * Entry point: loads VTK's native libraries, reads the dataset, and shows a 1360 by 768 frame
 * whose tab pane holds GraphPanel and DotPanel. Both panels' resize listeners are registered on
 * the tab pane, so resizing the window runs their layout code.
 */
package graph.compare;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.dot.DotPanelListener;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import vtk.vtkNativeLibrary;

public class Main {

    public static void main(String[] args) {
        // VTK 9's classes do not load their native libraries themselves.
        vtkNativeLibrary.LoadAllNativeLibraries();
        JTabbedPane jtp = new JTabbedPane();

        JFrame solutionWindow = new JFrame("Visualization");

        solutionWindow.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        solutionWindow.getContentPane().add(jtp);
        solutionWindow.setBounds(0, 0, 1360, 768);

        // The dataset is loaded before the panels are built, because DotPanel's constructor reads
        // ReadData.ds for its table, colour table, combos and row spinner.
        ReadData.readFile();
        jtp.add(new GraphPanel());
        jtp.add(new DotPanel());

        DotPanelListener.mainPanelListener vtkDotLis = new DotPanelListener.mainPanelListener();
        GraphPanelListener.mainPanelListener vtkGraphLis = new GraphPanelListener.mainPanelListener();
        
        jtp.addComponentListener(vtkDotLis);
        jtp.addComponentListener(vtkGraphLis);

        solutionWindow.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        solutionWindow.show();
    }
}
