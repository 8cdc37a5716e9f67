/*
 * Builds a control panel for comparing data in two VTK render views: a left column of Swing
 * controls and a desktop pane that holds a histogram frame and a dotplots frame. Most components
 * are public static fields that each constructor call reassigns, and updateVarIndex relies on the
 * constructor having created the combos. A two-column table lists one row per WhatIfPlot color.
 * Choosing a visualization in a row stores an integer code in visualizationSelected, and
 * paintIndexAtRow then draws or removes that row's actors and re-renders the affected window. The
 * constructor builds every control first and calls addListeners last.
 */
package graph.compare;

import dataReader.ReadData;

import graph.lib.ColorCellEditor;
import graph.lib.ComboBoxCellEditor;
import graph.lib.WhatIfPlot;
import graph.lib.WizardPanel;
import graph.util.NumberFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import vtk.compare.DataPoints;
import vtk.compare.Model;
import vtk.compare.dot.DotModel;
import vtk.compare.dot.Dotplots;
import vtk.compare.his.HisModel;
import vtk.compare.his.Histogram;
import vtk.compare.util;

public class GraphPanel extends WizardPanel {

	private WhatIfPlot graph;

	private LinesTable table;
	private JScrollPane tableScrollPane;
	/**
	 * Per-row visualization code, indexed like graph.getColors(): -1 dotplots, 0 histogram, 1
	 * histogram ground, 2 data points, -2 cleared; any other value shows a blank cell and draws
	 * nothing.
	 */
	private int[] visualizationSelected;

	/**
	 * Shared preferred size for every spinner so the control rows line up.
	 */
	static final Dimension DIM_SPINNER = new Dimension(60, 25);

	public static Color[] colorList = { Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN,
			Color.CYAN, new Color(0, 153, 153), Color.BLUE, Color.MAGENTA, Color.PINK,
			new Color(128, 37, 13), Color.BLACK

	};

	/**
	 * Static and reassigned on each construction, so it refers to the most recently built panel's
	 * content, as do the other static components below.
	 */
	public static JPanel		mainPanel;

	private HisModel			vtkHis;
	private DotModel			vtkDot;
	public static JPanel		left;
	public static JDesktopPane	vtkDesktopPane;
	public static JInternalFrame hisFrame;
	public static JInternalFrame dotFrame;

	public static JButton		zoomOut				= new JButton("Zoom out (-)");
	public static JButton		zoomIn				= new JButton("Zoom in (+)");

	public static JButton		scaleZDown			= new JButton("Scale Z    (-)");
	public static JButton		scaleZUp			= new JButton("Scale Z  (+)");

	public static JSpinner		ZoomFactorSpinner;
	public static JSpinner		ScaleZFactorSpinner;

	public static JSpinner		cameraXSpinner;
	public static JSpinner		cameraYSpinner;
	public static JSpinner		cameraZSpinner;
	public static JSpinner		focalXSpinner;
	public static JSpinner		focalYSpinner;
	public static JSpinner		focalZSpinner;
	public static JSpinner		DataRadiusSpinner;
	public static JSpinner		WindownSizeSpinner;

	public static JComboBox		varIndexXCombo;
	public static JComboBox		varIndexYCombo;
	public static JComboBox		varIndexZCombo;

	public static final int		defaultVarIndexX	= 0;
	public static final int		defaultVarIndexY	= 1;
	public static final int		defaultVarIndexZ	= 0;

	public static JSpinner		maxSimTimeSpinner;

	public static JSlider		hisOpacitySlider;
	public static JLabel		hisOpacityCurrentValue;

	public static JSlider		dotOpacitySlider;
	public static JLabel		dotOpacityCurrentValue;

	public static JButton		openButton;
	/**
	 * Created once when the class loads; each constructor call replaces its text with
	 * ReadData.inputFile.
	 */
	public static JTextField	filePathText		= new JTextField("", 18);

	public GraphPanel() {

		setLayout(new BorderLayout(10, 10));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

		mainPanel = new JPanel(new BorderLayout(5, 5));
		mainPanel.setBorder(BorderFactory.createEtchedBorder());

		left = new JPanel(new BorderLayout(4, 4));

		vtkHis = new HisModel();
		vtkDot = new DotModel();

		HisModel.initializeActors();
		DotModel.initializeActors();

		// create the desktop pane
		vtkDesktopPane = new JDesktopPane();

		// create the internal frame
		hisFrame = new JInternalFrame("Histogram", true, true, true, true);

		// The VTK model component fills the frame, and vtkHis also receives the component listener
		// attached in addListeners.
		hisFrame.setContentPane(vtkHis);
		hisFrame.setVisible(true);
		vtkDesktopPane.add(hisFrame);

		// create the internal frame
		dotFrame = new JInternalFrame("Dotplots", true, true, true, true);

		dotFrame.setContentPane(vtkDot);
		dotFrame.setVisible(true);
		vtkDesktopPane.add(dotFrame);

		JPanel leftNorthPanel = new JPanel(new BorderLayout());
		// add openButton,and reuse the filePathText

		JPanel filePanel = new JPanel(new FlowLayout());
		openButton = new JButton("Open", new ImageIcon("media/openIcon.gif"));
		filePathText.setText(ReadData.inputFile);
		filePathText.setFont(new Font(null, Font.BOLD, 12));

		filePanel.add(filePathText);
		filePanel.add(openButton);

		leftNorthPanel.add(filePanel, BorderLayout.NORTH);

		graph = new WhatIfPlot();
		// Sized to the number of plot colors because that count is the table's row count; -10
		// matches no case in getValueAt or paintIndexAtRow, so each row starts blank with nothing
		// drawn.
		visualizationSelected = new int[graph.getColors().length];
		Arrays.fill(visualizationSelected, -10);
		// The table must be built after the array is filled, since its model reads
		// visualizationSelected for every visible cell.
		table = new LinesTable(this);
		tableScrollPane = new JScrollPane(table); 
		tableScrollPane.setPreferredSize(new Dimension(200, 272));
		leftNorthPanel.add(tableScrollPane, BorderLayout.CENTER);

		JPanel varPanel = new JPanel(new GridLayout(3, 1));

		JLabel varLabelX = new JLabel("Variable X: ");
		varIndexXCombo = new JComboBox();
		varIndexXCombo.setBackground(Color.RED);
		varLabelX.setLabelFor(varIndexXCombo);
		JPanel varPanelX = new JPanel(new FlowLayout());
		varPanelX.add(varLabelX);
		varPanelX.add(varIndexXCombo);

		varPanel.add(varPanelX);

		JLabel varLabelY = new JLabel("Variable Y: ");
		varIndexYCombo = new JComboBox();
		varIndexYCombo.setBackground(Color.YELLOW);
		varLabelY.setLabelFor(varIndexYCombo);
		JPanel varPanelY = new JPanel(new FlowLayout());
		varPanelY.add(varLabelY);
		varPanelY.add(varIndexYCombo);

		varPanel.add(varPanelY);

		JLabel varLabelZ = new JLabel("Variable Z: ");
		varIndexZCombo = new JComboBox();
		varIndexZCombo.setBackground(Color.GREEN);
		varLabelZ.setLabelFor(varIndexZCombo);
		JPanel varPanelsZ = new JPanel(new FlowLayout());
		varPanelsZ.add(varLabelZ);
		varPanelsZ.add(varIndexZCombo);

		varPanel.add(varPanelsZ);

		// Fills the three combos now, before addListeners runs, so the initial selections reach no
		// varIndexListener.
		updateVarIndex();

		leftNorthPanel.add(varPanel, BorderLayout.SOUTH);

		left.add(leftNorthPanel, BorderLayout.NORTH);

		// Center: opacity, data and camera controls

		JPanel leftCenterPanel = new JPanel(new GridLayout(6, 1));

		GraphPanelListener.controlListener control = new GraphPanelListener.controlListener();

		JPanel flowPanel1 = new JPanel(new FlowLayout());
		JPanel flowPanel2 = new JPanel(new FlowLayout());
		JPanel flowPanel3 = new JPanel(new FlowLayout());
		JPanel flowPanel4 = new JPanel(new FlowLayout());
		JPanel flowPanel5 = new JPanel(new FlowLayout());
		JPanel flowPanel6 = new JPanel(new FlowLayout());

		// The slider works in hundredths: a default opacity of 0.5 gives position 50, and the cast
		// truncates, so 0.557 becomes 55.
		hisOpacitySlider = new JSlider(SwingConstants.HORIZONTAL, 0, 100,
				(int) (Model.hisDefaultOpacity * 100));
		hisOpacitySlider.setMajorTickSpacing(10);
		hisOpacitySlider.setMinorTickSpacing(5);
		hisOpacitySlider.setPaintTicks(true);
		hisOpacitySlider.setPreferredSize(new Dimension(150, 27));
		flowPanel1.add(new JLabel("Histogram Opacity:", SwingConstants.RIGHT));
		flowPanel1.add(hisOpacitySlider);
		hisOpacityCurrentValue = new JLabel(NumberFormat.format(Model.hisDefaultOpacity),
				SwingConstants.RIGHT);
		flowPanel1.add(hisOpacityCurrentValue);

		dotOpacitySlider = new JSlider(SwingConstants.HORIZONTAL, 0, 100,
				(int) (Model.dotDefaultOpacity * 100));
		dotOpacitySlider.setMajorTickSpacing(10);
		dotOpacitySlider.setMinorTickSpacing(5);
		dotOpacitySlider.setPaintTicks(true);
		dotOpacitySlider.setPreferredSize(new Dimension(150, 27));
		flowPanel2.add(new JLabel("    Dotplots Opacity:", SwingConstants.RIGHT));
		flowPanel2.add(dotOpacitySlider);
		dotOpacityCurrentValue = new JLabel(NumberFormat.format(Model.dotDefaultOpacity),
				SwingConstants.RIGHT);
		flowPanel2.add(dotOpacityCurrentValue);

		flowPanel3.add(new JLabel("Data Radius:", SwingConstants.RIGHT));
		// Starts at its maximum of 1.0 and steps down by 0.005 toward 0.
		DataRadiusSpinner = new JSpinner(new SpinnerNumberModel(1.0, 0d, 1.0, 0.005));
		DataRadiusSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel3.add(DataRadiusSpinner);
		// Change listeners are attached after each spinner is built with its initial value, so
		// seeding fires no control events.
		DataRadiusSpinner.addChangeListener(control);

		flowPanel3.add(new JLabel("    Window Size:", SwingConstants.RIGHT));
		// SpinnerNumberModel rejects an initial value outside its bounds with
		// IllegalArgumentException, so Model.windowSize must lie in 0.01..100, just as
		// Model.zoomStep must lie in 0..2 further down.
		WindownSizeSpinner = new JSpinner(new SpinnerNumberModel(Model.windowSize, 0.01, 100, 0.01));
		WindownSizeSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel3.add(WindownSizeSpinner);
		WindownSizeSpinner.addChangeListener(control);

		// Camera and focal spinners are seeded from the histogram camera, and each seeded
		// coordinate must lie within plus or minus 1000 or the spinner model constructor throws.
		double[] vector = HisModel.camera.GetPosition();
		flowPanel4.add(new JLabel("    Camera X:", SwingConstants.RIGHT));
		cameraXSpinner = new JSpinner(new SpinnerNumberModel(vector[0], -1000, 1000, 0.1));
		cameraXSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel4.add(cameraXSpinner);

		flowPanel5.add(new JLabel("    Camera Y:", SwingConstants.RIGHT));
		cameraYSpinner = new JSpinner(new SpinnerNumberModel(vector[1], -1000, 1000, 0.1));
		cameraYSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel5.add(cameraYSpinner);

		flowPanel6.add(new JLabel("    Camera Z:", SwingConstants.RIGHT));
		cameraZSpinner = new JSpinner(new SpinnerNumberModel(vector[2], -1000, 1000, 0.1));
		cameraZSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel6.add(cameraZSpinner);

		cameraXSpinner.addChangeListener(control);
		cameraYSpinner.addChangeListener(control);
		cameraZSpinner.addChangeListener(control);

		double[] focal = HisModel.camera.GetFocalPoint();
		flowPanel4.add(new JLabel("    Focal Point X:", SwingConstants.RIGHT));
		focalXSpinner = new JSpinner(new SpinnerNumberModel(focal[0], -1000, 1000, 0.1));
		focalXSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel4.add(focalXSpinner);

		flowPanel5.add(new JLabel("    Focal Point Y:", SwingConstants.RIGHT));
		focalYSpinner = new JSpinner(new SpinnerNumberModel(focal[1], -1000, 1000, 0.1));
		focalYSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel5.add(focalYSpinner);

		flowPanel6.add(new JLabel("    Focal Point Z:", SwingConstants.RIGHT));
		focalZSpinner = new JSpinner(new SpinnerNumberModel(focal[2], -1000, 1000, 0.1));
		focalZSpinner.setPreferredSize(DIM_SPINNER);
		flowPanel6.add(focalZSpinner);

		focalXSpinner.addChangeListener(control);
		focalYSpinner.addChangeListener(control);
		focalZSpinner.addChangeListener(control);

		leftCenterPanel.add(flowPanel1);
		leftCenterPanel.add(flowPanel2);
		leftCenterPanel.add(flowPanel3);
		leftCenterPanel.add(flowPanel4);
		leftCenterPanel.add(flowPanel5);
		leftCenterPanel.add(flowPanel6);

		left.add(leftCenterPanel, BorderLayout.CENTER);

		// South: zoom and scale controls

		JPanel leftSouthPanel = new JPanel(new GridLayout(2, 1));

		JPanel zoomScalePanel1 = new JPanel(new FlowLayout());
		ZoomFactorSpinner = new JSpinner(new SpinnerNumberModel(Model.zoomStep, 0d, 2d, 0.2));
		ZoomFactorSpinner.setPreferredSize(DIM_SPINNER);
		zoomScalePanel1.add(new JLabel("Factor:", SwingConstants.RIGHT));
		zoomScalePanel1.add(ZoomFactorSpinner);
		zoomScalePanel1.add(zoomOut);
		zoomScalePanel1.add(zoomIn);

		leftSouthPanel.add(zoomScalePanel1);

		JPanel zoomScalePanel2 = new JPanel(new FlowLayout());
		// The Z scale factor starts at 1.2 and cannot go below 1.
		ScaleZFactorSpinner = new JSpinner(new SpinnerNumberModel(1.2, 1d, 100d, 0.1));
		ScaleZFactorSpinner.setPreferredSize(DIM_SPINNER);
		zoomScalePanel2.add(new JLabel("Factor:", SwingConstants.RIGHT));
		zoomScalePanel2.add(ScaleZFactorSpinner);
		zoomScalePanel2.add(scaleZDown);
		zoomScalePanel2.add(scaleZUp);

		leftSouthPanel.add(zoomScalePanel2);

		// Maximum Time (s)

		JPanel flowPaneSim1 = new JPanel(new FlowLayout());
		flowPaneSim1.add(new JLabel("Maximum Time (s):", SwingConstants.RIGHT));
		// Whole seconds from 1 to 1000, starting at 10.
		maxSimTimeSpinner = new JSpinner(new SpinnerNumberModel(10, 1, 1000, 1));
		maxSimTimeSpinner.setPreferredSize(DIM_SPINNER);
		flowPaneSim1.add(maxSimTimeSpinner);

		// Controls go in the west region, and the desktop pane with both VTK frames takes the
		// remaining center space.
		mainPanel.add(left, BorderLayout.WEST);
		mainPanel.add(vtkDesktopPane, BorderLayout.CENTER);

		this.add(mainPanel, BorderLayout.CENTER);

		addListeners();

	}

	/**
	 * Refills the three variable combos from the column labels in ReadData.ds. It dereferences the
	 * static combos, so it must run only after a GraphPanel has been constructed.
	 */
	public static void updateVarIndex() {
		// updates varIndexCombo
		varIndexXCombo.removeAllItems();
		for (int i = 0; i < ReadData.ds.nVars; i++) {
			varIndexXCombo.addItem(ReadData.ds.columnLabels[i]);
		}
		// This guard keeps an empty data set from calling setSelectedIndex past the end, which
		// JComboBox rejects with IllegalArgumentException; the X and Y combos then simply stay
		// empty.
		if (ReadData.ds.nVars > 0) {
			varIndexXCombo.setSelectedIndex(defaultVarIndexX);
		}

		varIndexYCombo.removeAllItems();
		for (int i = 0; i < ReadData.ds.nVars; i++) {
			varIndexYCombo.addItem(ReadData.ds.columnLabels[i]);
		}
		// With exactly one variable, Y keeps the selection the combo model made on its first
		// addItem, which is that single label.
		if (ReadData.ds.nVars > 1) {
			varIndexYCombo.setSelectedIndex(defaultVarIndexY);
		}

		varIndexZCombo.removeAllItems();
		// The leading empty entry lets Z mean no variable; as the first item added it becomes the
		// selection, so Z starts at none and its labels sit one index higher than in X and Y.
		varIndexZCombo.addItem("");
		for (int i = 0; i < ReadData.ds.nVars; i++) {
			varIndexZCombo.addItem(ReadData.ds.columnLabels[i]);
		}
	}

	/**
	 * A single varIndexListener instance receives events from all three combos, and a single
	 * sliderListener instance from both opacity sliders.
	 */
	private void addListeners() {
		GraphPanelListener.vtkPanelListener vtkLis = new GraphPanelListener.vtkPanelListener();

		vtkHis.addComponentListener(vtkLis);

		GraphPanelListener.FileListener fileLis = new GraphPanelListener.FileListener();
		openButton.addActionListener(fileLis);

		GraphPanelListener.varIndexListener varIndexLis = new GraphPanelListener.varIndexListener();
		varIndexXCombo.addItemListener(varIndexLis);
		varIndexYCombo.addItemListener(varIndexLis);
		varIndexZCombo.addItemListener(varIndexLis);

		GraphPanelListener.sliderListener sliderLis = new GraphPanelListener.sliderListener();
		hisOpacitySlider.addChangeListener(sliderLis);
		dotOpacitySlider.addChangeListener(sliderLis);

		GraphPanelListener.MouseMotionLis mouseMotionLis = new GraphPanelListener.MouseMotionLis();
		GraphPanelListener.MouseActionLis mouseLis = new GraphPanelListener.MouseActionLis();
		// Mouse listeners go on the histogram render window only; the dotplots window gets none
		// here.
		HisModel.renWin.addMouseMotionListener(mouseMotionLis);
		HisModel.renWin.addMouseListener(mouseLis);
	}

	/**
	 * Draws or removes the actors for one row according to its stored code, then re-renders only
	 * the affected windows: histogram variants render HisModel, dotplots render DotModel, and
	 * removal or data points render both. For example, picking Histogram stores 0, so group
	 * becomes 1 and Histogram.draw runs.
	 */
	private void paintIndexAtRow(int rowNum) {
		// -1 removes the actors, 0..3 map to the combo entries after the empty one
		int group = visualizationSelected[rowNum] + 1;
		mainPanel.updateUI();
		// Codes outside -2..2, including the initial -10, match no branch, so nothing is drawn or
		// rendered beyond the UI refresh.
		if (group == -1) {
			util.removeActors(rowNum);
			HisModel.renWin.Render();
			DotModel.renWin.Render();
		} else if (group == 3) {
			DataPoints.draw(rowNum);
			HisModel.renWin.Render();
			DotModel.renWin.Render();
		} else if (group == 1) {
			Histogram.draw(rowNum);
			HisModel.renWin.Render();
		} else if (group == 2) {
			Histogram.drawGround(rowNum);
			HisModel.renWin.Render();
		} else if (group == 0) {
			Dotplots.draw(rowNum);
			DotModel.renWin.Render();
		}
	}

	/**
	 * Overrides Component.getName, so the panel reports this fixed name regardless of setName.
	 */
	public String getName() {
		return "Common";
	}

	/**
	 * Table with one row per plot color: column 0 renders the color and column 1 the chosen
	 * visualization name, which is edited through a combo whose result is translated into a code.
	 */
	protected static class LinesTable extends JTable {

		private ComboEditor visualizationEditor;
		final private GraphPanel graphPanel;

		public LinesTable(GraphPanel panel) {
			super(new LinesTableModel(panel));
			graphPanel = panel;
			// Renderers are registered by column class, matching the classes that
			// LinesTableModel.getColumnClass returns for columns 0 and 1.
			setDefaultRenderer(Color.class, new ColorCellEditor());
			setDefaultRenderer(String.class, ComboBoxCellEditor.getRendererInstance());
			getColumnModel().getColumn(0).setMaxWidth(100);

			getColumnModel().getColumn(1).setPreferredWidth(100);

			setRowHeight(23);

			JComboBox visualizationCombo = new JComboBox();
			visualizationCombo.addItem("");
			visualizationCombo.addItem("Dotplots");
			visualizationCombo.addItem("Histogram");
			visualizationCombo.addItem("Histogram ground");
			visualizationCombo.addItem("Data points");
			// The combo order fixes the codes, because the editor subtracts 2 from the selected
			// index: empty gives -2, Dotplots -1, Histogram 0, Histogram ground 1 and Data points
			// 2.
			visualizationEditor = new ComboEditor(this, visualizationCombo);
		}

		/**
		 * Returns the same combo editor for every cell; the model allows editing only in column 1,
		 * so this editor is requested only there.
		 */
		public TableCellEditor getCellEditor(int row, int column) {
			return visualizationEditor;
		}

		/**
		 * Columns 0 and 1 use the class-based renderers registered in the constructor; any other
		 * column would fall back to the Object renderer.
		 */
		public TableCellRenderer getCellRenderer(int row, int column) {
			if (column == 0 || column == 1)
				return super.getCellRenderer(row, column);
			return super.getDefaultRenderer(Object.class);

		}

		protected static class ComboEditor extends DefaultCellEditor {

			protected JComboBox combo;
			final private LinesTable linesTable;

			public ComboEditor(LinesTable table, JComboBox comboBox) {
				super(comboBox);
				linesTable = table;
				combo = comboBox;
			}

			/**
			 * Returns an Integer code instead of the selected label, and JTable passes this value
			 * to LinesTableModel.setValueAt when editing stops. With no selection the index is -1,
			 * giving -3, which displays blank and draws nothing.
			 */
			public Object getCellEditorValue() {
				int val = combo.getSelectedIndex();
				return new Integer(val - 2);
			}
		}

	}

	protected static class LinesTableModel extends AbstractTableModel {

		final private GraphPanel graphPanel;

		protected LinesTableModel(GraphPanel panel) {
			graphPanel = panel;
		}

		/**
		 * Column classes select the renderers registered in LinesTable.
		 */
		public Class getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return Color.class;
			case 1:
				return String.class;
			}
			return super.getColumnClass(columnIndex);
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			// Read before the switch, so rowIndex must be below visualizationSelected.length even
			// for column 0.
			int option = graphPanel.visualizationSelected[rowIndex];
			switch (columnIndex) {
			case 0:
				return graphPanel.graph.getColors()[rowIndex];
			case 1:
				// Inverse of the editor's mapping; -2 (the empty choice) and any unset code fall
				// through to null, showing an empty cell.
				if (option == -1)
					return "Dotplots";
				else if (option == 0)
					return "Histogram";
				else if (option == 1) {
					return "Histogram ground";
				} else if (option == 2) {
					return "Data points";
				} else {
					return null;
				}
			}
			return null;
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Color";
			case 1:
				return "Select option";
			}
			return super.getColumnName(column);
		}

		public int getRowCount() {
			// The row count follows the plot's colors, the same length used to size
			// visualizationSelected, which keeps row indexes valid for both arrays.
			return graphPanel.graph.getColors().length;

		}

		/**
		 * Stores the editor's code and then redraws the row right away, so each completed edit
		 * updates the VTK views at once; the Integer cast requires the value to come from
		 * ComboEditor.
		 */
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			if (columnIndex == 1) {
				graphPanel.visualizationSelected[rowIndex] = (Integer) aValue;
			}
			graphPanel.paintIndexAtRow(rowIndex);
		}

		/**
		 * Only the visualization column can be edited; the color column is display-only.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return columnIndex == 1;
		}
	}

}
