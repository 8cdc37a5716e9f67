/*
 * Builds the Dotplots tab: a left column of controls (file picker, colour-scale panel, variable
 * combos, sliders, spinners, buttons, check box and radio panel) next to a desktop pane whose
 * internal frames hold the VTK view and a dataset table. The widgets sit in public static fields,
 * so DotPanelListener and updateVarIndex can reach them without a panel reference. The constructor
 * reads ReadData.ds in several places, so the dataset must be loaded first. The combos are filled
 * before their listeners are attached, and the dotplot and data-point actors are added last.
 */
package graph.dot;

import dataReader.ReadData;

import graph.lib.WizardPanel;
import graph.util.CheckBox;
import graph.util.ColorScalesCombo;
import graph.util.NumberFormat;
import graph.util.RadioPanel;
import graph.util.TableView;
import graph.util.TableViewCTF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import vtk.dot.DataPoints;
import vtk.dot.Dotplots;
import vtk.dot.Model;

public class DotPanel extends WizardPanel {

    private int[] visualizationSelected;
    
    /**
     * Preferred size shared by the dot-radius and row-id spinners.
     */
    final static Dimension DIM_SPINNER = new Dimension(50, 23);
    public static Color[] colorList = {Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN,
            Color.CYAN, new Color(0, 153, 153),
        Color.BLUE,  Color.MAGENTA, Color.PINK, new Color(128, 37, 13), Color.BLACK};
    
    /**
     * Background of the check box and radio strip at the bottom of the left column.
     */
    public static Color boxBackground = new Color(147, 178, 244);
    /**
     * Static widget fields are overwritten each time a DotPanel is constructed, so they point to
     * the most recent instance.
     */
    public static JPanel mainPanel;
    private Model vtkModel;
    public static JPanel left;
    public static JPanel leftNorthPanel;
    public static JPanel panelCTF, panelCTF1, panelCTF2;
    public static JDesktopPane vtkDesktopPane;
    public static JInternalFrame vtkInternalFrame;
    public static JInternalFrame tableInternalFrame;
    
    public static TableView tableView;
    public static TableViewCTF tableViewCTF;
    
    public static JButton scaleZDown = new JButton("Scale Z    (-)");
    public static JButton scaleZUp = new JButton("Scale Z  (+)");
    public static JSpinner ScaleZFactorSpinner;
    
    public static JSpinner DotRadiusSpinner;
    public static JSpinner nPtsSpinner;
    public static JSpinner RowIdSpinner;
    public static JComboBox varIndexXCombo, varIndexYCombo, varIndexZCombo;
    public static ColorScalesCombo colorScalesCombo;
    public final static int defaultVarIndexX = 0;
    public final static int defaultVarIndexY = 1;
    public final static int defaultVarIndexZ = 0;
    
    public static JSpinner errorRateHill, improveRateHill;
    public static JButton hillClimming = new JButton("      Hill climming      ");

    public static JButton MSEButton = new JButton("Intergrated Overlap");

    public static JButton setClassButton = new JButton("Set Classes");
    public static JButton buttonPredictWater= new JButton("Predict Water Usage");
    public static JButton buttonPredict2009= new JButton("Predict Usage 2009");
    
    public static JButton buttonTestPredictWater= new JButton("Test Water Usage");
    
    public static JSlider dotOpacitySlider;
    public static JLabel dotOpacityCurrentValue;
    
    public static JSlider dotZscaleSlider;
    public static JLabel dotZscaleCurrentValue;
    
    public static JSlider dotCompressSlider;
    public static JLabel dotCompressCurrentValue;
    
    public static JButton openButton;
    /**
     * Created when the class loads, 16 columns wide; the constructor replaces its text with
     * ReadData.inputFile.
     */
    public static JTextField filePathText = new JTextField("", 16);

    public DotPanel() {
        setLayout(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        
        left = new JPanel(new BorderLayout(4, 4));

        // Add two panel as the InternalFrame to Desktop
        vtkModel = new Model();
        
        Model.initializeActors();
        
        vtkDesktopPane = new JDesktopPane();
        // The four flags make the frame resizable, closable, maximizable and iconifiable.
        vtkInternalFrame = new JInternalFrame("VTK", true, true, true, true);
        vtkInternalFrame.setContentPane(vtkModel);
        vtkInternalFrame.setVisible(true);
        vtkDesktopPane.add(vtkInternalFrame);
        
        // The table shows ReadData.ds as it was loaded when the panel was built.
        TableView tableView = new TableView(ReadData.ds);
        tableInternalFrame = new JInternalFrame("Dataset Table", true, true, true, true);
        tableInternalFrame.setContentPane(tableView);
        tableInternalFrame.setVisible(true);
        vtkDesktopPane.add(tableInternalFrame);

        // The file panel
        
        leftNorthPanel = new JPanel(new BorderLayout());

        //  Add the open file button
        JPanel filePanel = new JPanel(new FlowLayout());
        // The icon path is relative to the working directory.
        openButton = new JButton("Open a dataset",new ImageIcon("images/openIcon.gif"));
        
        filePathText.setText(ReadData.inputFile);
        filePathText.setFont(new Font(null, Font.BOLD, 12));
        filePanel.add(filePathText);
        filePanel.add(openButton);
        leftNorthPanel.add(filePanel, BorderLayout.NORTH);

        // The color transfer function
        panelCTF = new JPanel(new BorderLayout());
        panelCTF1 = new JPanel(new BorderLayout());
        panelCTF2 = new JPanel(new BorderLayout());
        // A preferred size of 340 by 148 bounds the colour-scale area in the left column.
        panelCTF.setPreferredSize(new Dimension(340, 148));
        colorScalesCombo = new ColorScalesCombo();
        panelCTF1.add(colorScalesCombo, BorderLayout.CENTER);
        tableViewCTF = new TableViewCTF(ReadData.ds, 0);
        panelCTF2.add(tableViewCTF, BorderLayout.CENTER);
        
        // merge panelCTF1 and panelCTF2 to panelCTF
        panelCTF.add(panelCTF1, BorderLayout.NORTH);
        panelCTF.add(panelCTF2, BorderLayout.CENTER);
        leftNorthPanel.add(panelCTF, BorderLayout.CENTER);
        
        // The variables panel
        JPanel varPanel = new JPanel(new GridLayout(2, 1));
        JLabel varLabelX = new JLabel("Variable X: ");// create a JLabel
        // The combos start empty; updateVarIndex fills them further down.
        varIndexXCombo = new JComboBox();
        varIndexXCombo.setBackground(Color.RED);

        varLabelX.setLabelFor(varIndexXCombo);

        JPanel varPanelX = new JPanel(new FlowLayout());
        varPanelX.add(varLabelX);
        varPanelX.add(varIndexXCombo);
        varPanel.add(varPanelX);
        
        JLabel varLabelY = new JLabel("Variable Y: ");// create a JLabel
        varIndexYCombo = new JComboBox();
        varIndexYCombo.setBackground(Color.YELLOW);

        varLabelY.setLabelFor(varIndexYCombo);

        JPanel varPanelY = new JPanel(new FlowLayout());
        varPanelY.add(varLabelY);
        varPanelY.add(varIndexYCombo);
        varPanel.add(varPanelY);

        JLabel varLabelZ = new JLabel("Variable Z: ");// create a JLabel
        varIndexZCombo = new JComboBox();
        varIndexZCombo.setBackground(Color.GREEN);

        varLabelZ.setLabelFor(varIndexZCombo);

        JPanel varPanelZ = new JPanel(new FlowLayout());
        varPanelZ.add(varLabelZ);
        varPanelZ.add(varIndexZCombo);
        // Filled before addListeners runs, so the selections made here fire no varIndexListener
        // events.
        updateVarIndex();
        leftNorthPanel.add(varPanel, BorderLayout.SOUTH);

        left.add(leftNorthPanel, BorderLayout.NORTH);

        // Second part: controls
        JPanel leftCenterPanel = new JPanel(new BorderLayout());

        DotPanelListener.controlListener control = new DotPanelListener.controlListener();

        JPanel borderPanel1 = new JPanel(new BorderLayout());

        JPanel flowPanel11 = new JPanel(new FlowLayout());
        JPanel flowPanel12 = new JPanel(new FlowLayout());
        JPanel flowPanel13 = new JPanel(new FlowLayout());
        
        JPanel flowPanel2 = new JPanel(new FlowLayout());
        JPanel borderPanel3 = new JPanel(new BorderLayout());
        JPanel flowPanel31 = new JPanel(new FlowLayout());
        JPanel flowPanel32 = new JPanel(new FlowLayout());

        // The start position is the default opacity scaled to 0..100 and truncated by the cast, so
        // 0.5 gives 50; the label next to it shows the unscaled default.
        dotOpacitySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, (int) ( Model.dotDefaultOpacity *100));
        //Turn on tick marks.
        dotOpacitySlider.setMajorTickSpacing(10);
        dotOpacitySlider.setMinorTickSpacing(5);
        dotOpacitySlider.setPaintTicks(true);
        flowPanel11.add(new JLabel("      Opacity:", JLabel.RIGHT));
        flowPanel11.add(dotOpacitySlider);
        dotOpacityCurrentValue = new JLabel(NumberFormat.format( Model.dotDefaultOpacity), JLabel.RIGHT);
        flowPanel11.add(dotOpacityCurrentValue);
        borderPanel1.add(flowPanel11, BorderLayout.NORTH);
        
        // Starts at the top of its range, which the label next to it shows as 1.00, that is
        // 100/100.
        dotZscaleSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);
        //Turn on tick marks.
        dotZscaleSlider.setMajorTickSpacing(10);
        dotZscaleSlider.setMinorTickSpacing(5);
        dotZscaleSlider.setPaintTicks(true);
        flowPanel12.add(new JLabel("Compress:", JLabel.RIGHT));
        flowPanel12.add(dotZscaleSlider);
        dotZscaleCurrentValue = new JLabel("1.00", JLabel.RIGHT);
        flowPanel12.add(dotZscaleCurrentValue);
        borderPanel1.add(flowPanel12, BorderLayout.CENTER);
        
        
        dotCompressSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);
        //Turn on tick marks.
        dotCompressSlider.setMajorTickSpacing(10);
        dotCompressSlider.setMinorTickSpacing(5);
        dotCompressSlider.setPaintTicks(true);
        flowPanel13.add(new JLabel("      Z scale:", JLabel.RIGHT));
        flowPanel13.add(dotCompressSlider);
        dotCompressCurrentValue = new JLabel("1.00", JLabel.RIGHT);
        flowPanel13.add(dotCompressCurrentValue);
        borderPanel1.add(flowPanel13, BorderLayout.SOUTH);

        // Dot radius
        flowPanel2.add(new JLabel("    Dot Radius:", JLabel.RIGHT));
        // The arguments are value, minimum, maximum and step; SpinnerNumberModel throws
        // IllegalArgumentException if Model.dotRadius lies outside 0.01 to 100.
        DotRadiusSpinner = new JSpinner(new SpinnerNumberModel(Model.dotRadius, 0.01, 100, 0.01));
        DotRadiusSpinner.setPreferredSize(DIM_SPINNER);

        flowPanel2.add(DotRadiusSpinner);
        // A single controlListener instance serves both spinners.
        DotRadiusSpinner.addChangeListener(control);


        JPanel fPanel = new JPanel(new FlowLayout());
        
        fPanel.add(setClassButton);
        borderPanel3.add(fPanel, BorderLayout.NORTH);

        flowPanel31.add(new JLabel("Row id:", JLabel.RIGHT));
        // Starts at the last row index, which is also the maximum, with a minimum of 1: 500 rows
        // give a range of 1..499 starting at 499. With fewer than two rows the start falls below
        // the minimum, and the model constructor throws IllegalArgumentException.
        RowIdSpinner = new JSpinner(new SpinnerNumberModel(ReadData.ds.nPtsInFile - 1, 1, ReadData.ds.nPtsInFile - 1, 1));
        RowIdSpinner.setPreferredSize(DIM_SPINNER);
        RowIdSpinner.addChangeListener(control);
        flowPanel31.add(RowIdSpinner);
        flowPanel31.add(buttonPredictWater);
        borderPanel3.add(flowPanel31, BorderLayout.CENTER);
        
        flowPanel32.add(buttonTestPredictWater);
        flowPanel32.add(buttonPredict2009);
        borderPanel3.add(flowPanel32, BorderLayout.SOUTH);

        leftCenterPanel.add(borderPanel1, BorderLayout.NORTH); //Opacity and Z scale sliders
        leftCenterPanel.add(flowPanel2, BorderLayout.CENTER);  //Dot radius
        leftCenterPanel.add(borderPanel3, BorderLayout.SOUTH);     //Buttons   
        
        left.add(leftCenterPanel, BorderLayout.CENTER);


        // Third part: check box and radio buttons
        JPanel leftSouthPanel = new JPanel(new GridLayout(1, 1));
        JPanel flowPanelleftSouth = new JPanel(new FlowLayout());

        CheckBox checkBox = new CheckBox();
        RadioPanel radioPanel = new RadioPanel();

        flowPanelleftSouth.add(checkBox);
        flowPanelleftSouth.add(radioPanel);
        flowPanelleftSouth.setBackground(DotPanel.boxBackground);

        leftSouthPanel.add(flowPanelleftSouth);

        left.add(leftSouthPanel, BorderLayout.SOUTH);

        mainPanel.add(left, BorderLayout.WEST);
        mainPanel.add(vtkDesktopPane, BorderLayout.CENTER);

        add(mainPanel, BorderLayout.CENTER);

        // Listeners are attached after Model.initializeActors and before the dotplot and
        // data-point actors are added.
        addListeners();
        Dotplots.add();
        DataPoints.add();
        
    }

    /**
     * Rebuilds the three combos from ReadData.ds.columnLabels; because it is static, it can be
     * called without the panel instance.
     */
    public static void updateVarIndex() {
        varIndexXCombo.removeAllItems();
        for (int i = 0; i < ReadData.ds.nVars; i++) {
            varIndexXCombo.addItem(ReadData.ds.columnLabels[i]);
        }
        // With the default combo model the first item added is already selected; X is then set to
        // column 0, and Y to column 1 when there are at least two variables, so with one variable
        // Y stays on column 0.
        if (ReadData.ds.nVars > 0) {
            varIndexXCombo.setSelectedIndex(0);
        }

        varIndexYCombo.removeAllItems();
        for (int i = 0; i < ReadData.ds.nVars; i++) {
            varIndexYCombo.addItem(ReadData.ds.columnLabels[i]);
        }
        if (ReadData.ds.nVars > 1) {
            varIndexYCombo.setSelectedIndex(1);
        }

        varIndexZCombo.removeAllItems();
        // A blank first entry lets Z have no variable, which shifts Z's indices by one against
        // columnLabels, so index 1 is column 0; no selection is set, so the blank stays selected.
        varIndexZCombo.addItem("");
        for (int i = 0; i < ReadData.ds.nVars; i++) {
            varIndexZCombo.addItem(ReadData.ds.columnLabels[i]);
        }
    }

    private void addListeners() {
        
        // One instance of each listener type is shared by every component it is registered on.
        DotPanelListener.vtkPanelListener vtkPanelLis = new DotPanelListener.vtkPanelListener();
        vtkInternalFrame.addComponentListener(vtkPanelLis);
        
        DotPanelListener.FileListener fileLis = new DotPanelListener.FileListener();
        openButton.addActionListener(fileLis);

        DotPanelListener.varIndexListener varIndexLis = new DotPanelListener.varIndexListener();
        varIndexXCombo.addItemListener(varIndexLis);
        varIndexYCombo.addItemListener(varIndexLis);
        varIndexZCombo.addItemListener(varIndexLis);

        DotPanelListener.sliderListener sliderLis = new DotPanelListener.sliderListener();
        dotOpacitySlider.addChangeListener(sliderLis);
        dotZscaleSlider.addChangeListener(sliderLis);
        dotCompressSlider.addChangeListener(sliderLis);

        DotPanelListener.buttonListener buttonLis = new DotPanelListener.buttonListener();

        setClassButton.addActionListener(buttonLis);
        buttonPredictWater.addActionListener(buttonLis);
        buttonTestPredictWater.addActionListener(buttonLis);
        buttonPredict2009.addActionListener(buttonLis);

        hillClimming.addActionListener(buttonLis);
        MSEButton.addActionListener(buttonLis);

        DotPanelListener.MouseMotionLis m = new DotPanelListener.MouseMotionLis();
        DotPanelListener.MouseActionLis mouseLis = new DotPanelListener.MouseActionLis();


        // The mouse listeners go on the render window itself, not on the internal frame around it.
        Model.renWin.addMouseMotionListener(m);
        Model.renWin.addMouseListener(mouseLis);
    }

    /**
     * JTabbedPane.add(Component) uses the component's name as the tab title, so this sets the
     * tab's label.
     */
    public String getName() {
        return "Dotplots";
    }
}
