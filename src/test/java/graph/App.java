/*
 * Builds the application window once per JVM and gives the GUI tests helpers to run code on the
 * event dispatch thread, reopen or reload data, bring a tab forward, find widgets, locate a dot in
 * front on screen, send it synthetic mouse events and capture printed output. Helpers that go
 * through edt block until Swing has run the task, so a test can assert straight after them.
 */
package graph;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.compare.GraphPanelListener;
import graph.compare.Main;
import graph.dot.DotPanel;
import graph.dot.DotPanelListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import vtk.vtkActor;
import vtk.vtkPanel;
import vtk.vtkPropPicker;
import vtk.vtkRenderer;

/** Test helper: the program's window, built once per JVM the way Main builds it, driven on the EDT. */
public final class App {
    public static final String DATA = "input/water.txt";
    private static boolean started;

    /**
     * synchronized with the flag, so test classes build the window only once; later calls return
     * at once.
     */
    public static synchronized void start() {
        if (!started) {
            edt(() -> Main.main(new String[0]));
            started = true;
        }
    }

    public static void edt(Runnable r) {
        edt(() -> { r.run(); return null; });
    }

    public static <T> T edt(Callable<T> c) {
        Object[] out = new Object[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Checked exceptions are wrapped to leave the lambda, and the cause of
                // invokeAndWait's wrapper is rethrown below. invokeAndWait throws an Error when
                // called on the dispatch thread, so edt calls must not nest.
                try { out[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); }
            });
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** What the Open listeners do once the chooser returns a file. */
    public static void open(String path) {
        edt(() -> {
            // Same order as the Open listeners: both tabs get the path first, readFile fills
            // ReadData.ds, then both tabs rebuild from it. If the file cannot be read, readFile
            // only prints, so ds stays as it was.
            ReadData.inputFile = path;
            GraphPanelListener.updateGUIinFileListener1(path);
            DotPanelListener.updateGUIinFileListener1(path);
            ReadData.readFile();
            GraphPanelListener.updateGUIinFileListener2();
            DotPanelListener.updateGUIinFileListener2();
        });
    }

    /** Reads the lines as a data file into ReadData.ds and returns the data set it replaced. */
    public static DataSource load(String... lines) throws IOException {
        File f = File.createTempFile("data", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), Arrays.asList(lines));
        DataSource old = ReadData.ds;
        String oldFile = ReadData.inputFile;
        // Runs off the dispatch thread and puts inputFile back, but leaves the new data in
        // ReadData.ds; callers restore the returned one themselves.
        ReadData.inputFile = f.getPath();
        ReadData.readFile();
        ReadData.inputFile = oldFile;
        return old;
    }

    /** Shows the tab holding the component and lets its render window be drawn. */
    public static void show(Component c) {
        // The tab to select is the WizardPanel around c inside the nearest JTabbedPane; the sleep
        // is a fixed wait, not a check that drawing finished.
        edt(() -> ((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, c))
                .setSelectedComponent(SwingUtilities.getAncestorOfClass(graph.lib.WizardPanel.class, c)));
        pause(1500);
    }

    public static void pause(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    public static <T extends Component> T find(Container root, Class<T> type, String text) {
        // Depth-first, and the first match wins. A null text matches any component of the type,
        // otherwise only a button whose text equals it; null is returned when nothing matches.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
                return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Chooses a selection mode in the Dotplots tab's "Selection" box. */
    public static void mode(String name) {
        edt(() -> find(DotPanel.left, JRadioButton.class, name).doClick());
    }

    /** {x, y, index} of a dot that is the front actor at its own centre, x and y as Swing has them. */
    public static int[] screenPoint(vtkPanel win, vtkRenderer ren, vtkActor[] actors) {
        int h = win.GetRenderWindow().GetSize()[1];
        vtkPropPicker picker = new vtkPropPicker();
        for (int i = 0; i < actors.length; i++) {
            vtkActor a = actors[i];
            if (a == null || a.GetMapper() == null) continue;
            double[] c = a.GetCenter();
            // World centre to display coordinates; VTK counts y up from the bottom while Swing
            // counts down from the top, hence h minus y below.
            ren.SetWorldPoint(c[0], c[1], c[2], 1);
            ren.WorldToDisplay();
            double[] d = ren.GetDisplayPoint();
            picker.PickProp((int) d[0], (int) d[1], ren);
            // Only a dot the picker finds at its own centre counts, so a dot hidden behind another
            // is skipped.
            if (picker.GetActor() == a) return new int[] { (int) d[0], h - (int) d[1], i };
        }
        throw new AssertionError("no dot in front");
    }

    public static void move(vtkPanel win, int x, int y) {
        // The event goes straight to the panel's listeners with click count 0; no real press or
        // release happens.
        edt(() -> win.dispatchEvent(new MouseEvent(win, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
    }

    public static void click(vtkPanel win, int x, int y) {
        edt(() -> win.dispatchEvent(new MouseEvent(win, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
    }

    /** Runs r and returns what it printed. */
    public static String console(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try { edt(r); } finally { System.setOut(old); }
        return out.toString();
    }

    public static DotPanel dotPanel() {
        return (DotPanel) SwingUtilities.getAncestorOfClass(DotPanel.class, DotPanel.mainPanel);
    }
}
